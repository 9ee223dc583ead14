/*
 * Holds 13 named int constants that compile into callers as literal values, so callers must be
 * rebuilt when a value changes; the class has no methods or state.
 */
package d.a.m;

public final class Drawable {

    /**
     * Every value in this class is distinct, and none equals any constant in d.a.Layout.
     */
    public static final int abc_vector_test = 2131230804;

    public static final int notification_bg_low_normal = 2131231222;

    public static final int notification_bg_normal = 2131231224;

    public static final int notification_bg_normal_pressed = 2131231225;

    public static final int notification_icon_background = 2131231226;

    public static final int notification_template_icon_bg = 2131231227;

    public static final int notification_action_background = 2131231219;

    public static final int notification_bg_low_pressed = 2131231223;

    public static final int notification_tile_bg = 2131231229;

    public static final int notification_bg = 2131231220;

    public static final int notification_template_icon_low_bg = 2131231228;

    public static final int notification_bg_low = 2131231221;

    /**
     * This is the largest value, 2131231230. Apart from abc_vector_test, the values run from
     * 2131231219 up to here with no gaps.
     */
    public static final int notify_panel_notification_icon_bg = 2131231230;
}
