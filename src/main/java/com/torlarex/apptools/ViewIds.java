/*
 * Holds int view ids as static final compile-time constants, which javac inlines into the code
 * that reads them. NoInternetDialog and RateAppDialog pass some of these ids to findViewById on a
 * freshly inflated layout and cast each result, so each id they use must match a view of the cast
 * type in that layout. Entries are grouped by name, not ordered by value.
 */
package com.torlarex.apptools;

/**
 * View ID constants.
 */
public final class ViewIds {

    /**
     * Values inside a group needn't be sequential: action_menu_divider is lower than the two ids
     * declared above it.
     */
    public static final int progress_circular = 2131558417;
    public static final int view_offset_helper = 2131558421;
    public static final int action_menu_divider = 2131558402;

    public static final int select_dialog_listview = 2131558522;
    public static final int activity_chooser_view_content = 2131558479;

    public static final int image = 2131558481;
    public static final int default_activity_button = 2131558482;
    public static final int icon = 2131558484;
    public static final int spacer = 2131558487;

    /**
     * The values 2131558880 to 2131558892 run without gaps but are spread over the class: action0,
     * cancel_action, status_bar_latest_event_content, media_actions, action_divider, line1, time,
     * chronometer, text2, line3, text, info and end_padder take one each.
     */
    public static final int cancel_action = 2131558881;

    public static final int end_padder = 2131558892;

    public static final int line1 = 2131558885;
    public static final int info = 2131558891;
    public static final int text = 2131558890;

    public static final int action_divider = 2131558884;

    public static final int status_bar_latest_event_content = 2131558882;
    public static final int chronometer = 2131558887;
    public static final int edit_query = 2131558510;
    public static final int checkbox = 2131558500;
    public static final int expanded_menu = 2131558499;
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_spinner = 2131558401;

    public static final int item_touch_helper_previous_elevation = 2131558413;

    /**
     * NoInternetDialog doesn't look these ids up. Its bindViews uses tv_no_internet_back,
     * rv_no_internet_back_container and iv_no_internet_back, which hold different values. Within
     * this group, the image view's value lies between the title's and the description's.
     */
    public static final int connection_problem_title_text_view = 2131558874;
    public static final int connection_problem_desc_text_view = 2131558876;
    public static final int connection_problem_no_internet_image_view = 2131558875;
    public static final int connection_problem_back_relative_layout = 2131558877;
    public static final int connection_problem_back_image_view = 2131558878;
    public static final int connection_problem_back_text_view = 2131558879;

    /**
     * RateAppDialog.bindViews reads none of the rating_ ids. It uses the cb_, rv_, tv_ and iv_ ids
     * further down, whose values differ from these.
     */
    public static final int rating_title_text_view = 2131558523;
    public static final int rating_desc_1_text_view = 2131558524;
    public static final int rating_desc_2_text_view = 2131558525;
    public static final int rating_never_show_check_box = 2131558526;

    public static final int rating_proceed_relative_layout = 2131558527;
    public static final int rating_proceed_image_view = 2131558528;
    public static final int rating_proceed_text_view = 2131558529;
    public static final int rating_remind_later_relative_layout = 2131558530;
    public static final int rating_remind_later_image_view = 2131558531;
    public static final int rating_remind_later_text_view = 2131558532;

    public static final int action_bar_container = 2131558507;
    public static final int action_bar_root = 2131558503;
    public static final int search_edit_frame = 2131558514;
    public static final int search_mag_icon = 2131558515;
    public static final int search_plate = 2131558516;
    public static final int search_src_text = 2131558517;
    public static final int search_close_btn = 2131558518;
    public static final int search_voice_btn = 2131558521;
    public static final int up  = 2131558420;
    public static final int action_mode_bar_stub = 2131558504;
    public static final int action_mode_bar = 2131558505;
    public static final int home = 2131558412;
    public static final int design_menu_item_action_area = 2131558545;
    public static final int design_menu_item_action_area_stub = 2131558544;
    public static final int design_menu_item_text = 2131558543;
    public static final int design_navigation_view = 2131558542;
    public static final int snackbar_action = 2131558540;
    public static final int snackbar_text = 2131558539;

    /**
     * RateAppDialog.bindViews casts the view found by cb_never_show to CheckBox, the tv_ ids to
     * TextViewMedium and the iv_ ids to ImageView, so the dialog layout must give these ids to
     * views of those types or the cast throws ClassCastException. An id that isn't in the layout
     * makes findViewById return null, and the first call on that field throws
     * NullPointerException.
     */
    public static final int cb_never_show = 2131558618;
    public static final int tv_proceed = 2131558572;
    public static final int tv_remind_later = 2131558623;
    public static final int tv_rating_title = 2131558615;
    public static final int iv_proceed = 2131558570;
    public static final int iv_remind_later = 2131558621;

    /**
     * RateAppDialog.bindViews doesn't look up tv_rating_title or these two description ids, so the
     * dialog code never changes their views.
     */
    public static final int tv_rating_description_1 = 2131558616;
    public static final int tv_rating_description_2 = 2131558617;

    /**
     * RateAppDialog casts the two rv_ containers to RippleView and attaches the proceed and
     * remind-later click listeners to them. Each click waits 300 ms before acting. RateAppDialog
     * doesn't read rl_proceed or rl_remind_later.
     */
    public static final int rv_remind_later_container = 2131558622;
    public static final int rv_proceed_container = 2131558571;
    public static final int rl_proceed = 2131558619;
    public static final int rl_remind_later = 2131558620;

    /**
     * NoInternetDialog and RateAppDialog read none of the ids in this group.
     */
    public static final int rv_back_container = 2131558555;
    public static final int rl_common_info_back = 2131558553;
    public static final int tv_common_info_content = 2131558566;
    public static final int tv_common_info_title = 2131558565;
    public static final int tv_common_info_back = 2131558567;
    public static final int iv_back = 2131558554;

    public static final int rv_save = 2131558538;
    public static final int rv_cancel = 2131558535;

    public static final int rv_rotate_left = 2131558536;
    public static final int rv_rotate_right = 2131558537;

    /**
     * NoInternetDialog.bindViews looks up the three back ids. The container becomes a RippleView
     * that takes the click listener, the text becomes a TextViewMedium that is uppercased and
     * tinted, and the image becomes an ImageView hidden for English. The title and content ids are
     * not looked up.
     */
    public static final int rv_no_internet_back_container = 2131558596;
    public static final int tv_no_internet_title = 2131558593;
    public static final int tv_no_internet_content = 2131558594;
    public static final int tv_no_internet_back = 2131558597;
    public static final int iv_no_internet_back = 2131558595;

    public static final int search_bar = 2131558511;
    public static final int action_bar_title = 2131558476;
    public static final int action_bar_subtitle = 2131558477;

    /**
     * From here to the end, names run in ASCII order, for example action0 before action_bar
     * because '0' sorts before '_', and scrollView before scrollable because capitals sort first.
     * Values don't follow that order.
     */
    public static final int action0 = 2131558880;
    public static final int action_bar = 2131558508;
    public static final int action_context_bar = 2131558509;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_close_button = 2131558478;
    public static final int alertTitle = 2131558491;
    public static final int always = 2131558463;
    public static final int beginning = 2131558459;
    public static final int bottom = 2131558439;
    public static final int buttonPanel = 2131558486;
    public static final int center = 2131558440;
    public static final int center_horizontal = 2131558441;
    public static final int center_vertical = 2131558442;
    public static final int clip_horizontal = 2131558454;
    public static final int clip_vertical = 2131558455;
    public static final int collapseActionView = 2131558464;
    public static final int contentPanel = 2131558492;
    public static final int custom = 2131558498;
    public static final int customPanel = 2131558497;
    public static final int decor_content_parent = 2131558506;
    public static final int disableHome = 2131558425;
    public static final int doubleRipple = 2131558468;
    public static final int end = 2131558443;
    public static final int enterAlways = 2131558432;
    public static final int enterAlwaysCollapsed = 2131558433;
    public static final int exitUntilCollapsed = 2131558434;
    public static final int expand_activities_button = 2131558480;
    public static final int fill = 2131558456;
    public static final int fill_horizontal = 2131558457;
    public static final int fill_vertical = 2131558444;
    public static final int fixed = 2131558471;
    public static final int homeAsUp = 2131558426;
    public static final int ifRoom = 2131558465;
    public static final int left = 2131558445;
    public static final int line3 = 2131558889;
    public static final int listMode = 2131558422;
    public static final int list_item = 2131558483;
    public static final int media_actions = 2131558883;
    public static final int middle = 2131558460;
    public static final int mini = 2131558458;
    public static final int multiply = 2131558449;
    public static final int navigation_header_container = 2131558541;
    public static final int never = 2131558466;
    public static final int none = 2131558427;
    public static final int normal = 2131558423;
    public static final int parallax = 2131558437;
    public static final int parentPanel = 2131558488;
    public static final int pin = 2131558438;
    public static final int progress_horizontal = 2131558418;
    public static final int radio = 2131558502;
    public static final int rectangle = 2131558469;
    public static final int right = 2131558446;
    public static final int screen = 2131558450;
    public static final int scroll = 2131558435;
    public static final int scrollIndicatorDown = 2131558496;
    public static final int scrollIndicatorUp = 2131558493;
    public static final int scrollView = 2131558494;
    public static final int scrollable = 2131558472;
    public static final int search_badge = 2131558512;
    public static final int search_button = 2131558513;
    public static final int search_go_btn = 2131558520;
    public static final int shape_background = 2131558937;
    public static final int shortcut = 2131558501;
    public static final int showCustom = 2131558428;
    public static final int showHome = 2131558429;
    public static final int showTitle = 2131558430;
    public static final int simpleRipple = 2131558470;
    public static final int snap = 2131558436;
    public static final int split_action_bar = 2131558419;
    public static final int src_atop = 2131558451;
    public static final int src_in = 2131558452;
    public static final int src_over = 2131558453;
    public static final int start = 2131558447;
    public static final int submit_area = 2131558519;
    public static final int tabMode = 2131558424;
    public static final int text2 = 2131558888;
    public static final int textSpacerNoButtons = 2131558495;
    public static final int time = 2131558886;
    public static final int title = 2131558485;
    public static final int title_template = 2131558490;
    public static final int top = 2131558448;
    public static final int topPanel = 2131558489;
    public static final int triangle = 2131558474;
    public static final int underline = 2131558475;
    public static final int useLogo = 2131558431;
    public static final int withText = 2131558467;
    public static final int wrap_content = 2131558473;
}
