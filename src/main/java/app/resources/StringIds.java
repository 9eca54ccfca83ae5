/*
 * Holds 29 named int constants with no state or behavior. Each is a compile-time constant, and
 * values rise strictly in name order, so none repeat.
 */
package app.resources;

/**
 * Its values, 2131689504 to 2131689630, are above those of DrawableIds and LayoutIds, so no value
 * here equals one in those two classes.
 */
public final class StringIds {



    /**
     * First of 27 fields that run unbroken from 2131689504 to 2131689530.
     */
    public static final int abc_action_bar_home_description = 2131689504;

    public static final int abc_action_bar_up_description = 2131689505;

    public static final int abc_action_menu_overflow_description = 2131689506;

    public static final int abc_action_mode_done = 2131689507;

    public static final int abc_activity_chooser_view_see_all = 2131689508;

    public static final int abc_activitychooserview_choose_application = 2131689509;

    public static final int abc_capital_off = 2131689510;

    public static final int abc_capital_on = 2131689511;

    public static final int abc_menu_alt_shortcut_label = 2131689512;

    public static final int abc_menu_ctrl_shortcut_label = 2131689513;

    public static final int abc_menu_delete_shortcut_label = 2131689514;

    public static final int abc_menu_enter_shortcut_label = 2131689515;

    public static final int abc_menu_function_shortcut_label = 2131689516;

    public static final int abc_menu_meta_shortcut_label = 2131689517;

    public static final int abc_menu_shift_shortcut_label = 2131689518;

    public static final int abc_menu_space_shortcut_label = 2131689519;

    public static final int abc_menu_sym_shortcut_label = 2131689520;

    public static final int abc_prepend_shortcut_label = 2131689521;

    public static final int abc_search_hint = 2131689522;

    public static final int abc_searchview_description_clear = 2131689523;

    public static final int abc_searchview_description_query = 2131689524;

    public static final int abc_searchview_description_search = 2131689525;

    public static final int abc_searchview_description_submit = 2131689526;

    public static final int abc_searchview_description_voice = 2131689527;

    /**
     * abc_shareactionprovider_share_with sorts before the longer name that starts with it, so the
     * pair takes 2131689528 then 2131689529.
     */
    public static final int abc_shareactionprovider_share_with = 2131689528;

    public static final int abc_shareactionprovider_share_with_application = 2131689529;

    public static final int abc_toolbar_collapse_description = 2131689530;

    /**
     * Jump of 99 from 2131689530. The last two fields take 2131689629 and 2131689630.
     */
    public static final int search_menu_title = 2131689629;

    /**
     * Largest value across the package's three classes. It still fits in an int, 15794017 below
     * Integer.MAX_VALUE.
     */
    public static final int status_bar_notification_info_overflow = 2131689630;
}
