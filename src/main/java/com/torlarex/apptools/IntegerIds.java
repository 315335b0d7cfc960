/*
 * Holds named int constants. As static final fields set from literals, they are compile-time
 * constants that javac copies into each class that reads them, so changing a value means
 * recompiling those classes.
 */
package com.torlarex.apptools;

/**
 * This class defines all integer IDs
 */
public final class IntegerIds {
    public static final int default_circle_indicator_orientation = 2131427329;

    /**
     * Declaration order doesn't follow value order: this value is one below the constant declared
     * above it.
     */
    public static final int abc_max_action_buttons = 2131427328;

    public static final int default_title_indicator_footer_indicator_style = 2131427330;
    public static final int default_title_indicator_line_position = 2131427331;
    public static final int default_underline_indicator_fade_delay = 2131427332;
    public static final int default_underline_indicator_fade_length = 2131427333;
    public static final int design_snackbar_text_max_lines = 2131427334;


    public static final int abc_config_activityDefaultDur = 2131427335;
    public static final int abc_config_activityShortDur = 2131427336;
    public static final int cancel_button_image_alpha = 2131427337;
    public static final int status_bar_notification_info_maxnum = 2131427339;
}
