package com.normevo.brownson.model.settings;

/**
 * The saved app settings.
 */
public class SettingsConfiguration {
    private final String backOfficeDateFormat;

    public SettingsConfiguration(String backOfficeDateFormat) {
        this.backOfficeDateFormat = backOfficeDateFormat;
    }

    public String getBackOfficeDateFormat() {
        return backOfficeDateFormat;
    }

    /**
     * The back-office date format without its year field and the separator beside it:
     * "MM/dd/yyyy" gives "MM/dd", "yyyy-MM-dd" gives "MM-dd".
     */
    public String getBackOfficeTrimmedDate() {
        // The first alternative removes a leading year with the separator after it, the second any
        // other year with the separator before it; "dd.MM.yyyy" gives "dd.MM". A null format
        // throws NullPointerException.
        return backOfficeDateFormat.replaceAll("^y+\\W*|\\W*y+", "");
    }
}
