package com.normevo.brownson.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.normevo.brownson.dao.Constants;
import com.normevo.brownson.model.settings.SettingsConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads what the app keeps in its SharedPreferences.
 */
public class PrefHelper {
    public static final String PREFS_NAME = "brownson";
    /** The settings, saved as a JSON object such as {"backOfficeDateFormat": "MM/dd/yyyy"}. */
    public static final String KEY_SETTINGS = "settingsConfiguration";

    private final SharedPreferences preferences;

    public PrefHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The saved settings, or null when none are saved. */
    public SettingsConfiguration getSettingsConfiguration() {
        // The null default tells "never saved" apart from saved settings.
        String json = preferences.getString(KEY_SETTINGS, null);
        if (json == null) {
            return null;
        }
        try {
            // A missing key gives settings with a null format, not a null result; org.json also
            // accepts unquoted keys and single quotes.
            return new SettingsConfiguration(new JSONObject(json).optString("backOfficeDateFormat", null));
        } catch (JSONException e) {
            // Malformed JSON is logged and treated as no saved settings.
            Utilities.log(Constants.KEY_PACKAGE, e.getMessage());
            return null;
        }
    }
}
