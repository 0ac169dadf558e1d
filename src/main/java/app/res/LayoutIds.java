/*
 * Holds integer identifiers for layout resources as public static final fields. It mixes inline
 * constants, blank finals assigned in the trailing static initializer, and one field copied from
 * another class. Values rise with declaration order around that copied field. The same
 * compile-time-constant rules for inline versus static-block fields apply here.
 */
package app.res;

// Layouts

public final class LayoutIds {
    /**
     * Blank final set to 0x7f0d0000 in the static block, the first number of the run that
     * continues with the inline value on the next line.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 0x7f0d0001;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 0x7f0d0004;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 0x7f0d0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static final int abc_alert_dialog_material = 0x7f0d0009;
    public static final int abc_alert_dialog_title_material = 0x7f0d000a;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 0x7f0d0014;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 0x7f0d001a;
    public static final int abc_tooltip;
    /**
     * Numbering skips from 0x7f0d001b to 0x7f0d001e, so the two numbers in between have no field
     * here.
     */
    public static final int custom_dialog = 0x7f0d001e;
    /**
     * The spinner library's body layout, as the app's resource table numbers it.
     */
    public static final int layout_body_power_spinner_library = com.melmeria.gipn.R.layout.layout_body_power_spinner_library;
    /**
     * The inline run resumes at 0x7f0d0051 after the library field. Unlike the literals around it,
     * that field's value is not written in this file.
     */
    public static final int notification_action = 0x7f0d0051;
    public static final int notification_action_tombstone = 0x7f0d0052;
    public static final int notification_template_custom_big = 0x7f0d0059;
    public static final int notification_template_icon_group = 0x7f0d005a;
    public static final int notification_template_part_chronometer = 0x7f0d005e;
    public static final int notification_template_part_time = 0x7f0d005f;
    public static final int select_dialog_item_material = 0x7f0d0072;
    public static final int select_dialog_multichoice_material = 0x7f0d0073;
    public static final int select_dialog_singlechoice_material = 0x7f0d0074;
    /**
     * Assigned 0x7f0d0076 in the static block, the largest literal in the class, skipping
     * 0x7f0d0075 after the select dialog entries.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        abc_action_bar_title_item = 0x7f0d0000;
        abc_action_menu_item_layout = 0x7f0d0002;
        abc_action_menu_layout = 0x7f0d0003;
        abc_action_mode_close_item_material = 0x7f0d0005;
        abc_cascading_menu_item_layout = 0x7f0d000b;
        abc_dialog_title_material = 0x7f0d000c;
        abc_expanded_menu_layout = 0x7f0d000d;
        abc_list_menu_item_checkbox = 0x7f0d000e;
        abc_list_menu_item_icon = 0x7f0d000f;
        abc_list_menu_item_layout = 0x7f0d0010;
        abc_list_menu_item_radio = 0x7f0d0011;
        abc_popup_menu_header_item_layout = 0x7f0d0012;
        abc_popup_menu_item_layout = 0x7f0d0013;
        abc_screen_simple = 0x7f0d0015;
        abc_screen_simple_overlay_action_mode = 0x7f0d0016;
        abc_screen_toolbar = 0x7f0d0017;
        abc_search_dropdown_item_icons_2line = 0x7f0d0018;
        abc_search_view = 0x7f0d0019;
        abc_tooltip = 0x7f0d001b;
        // Last assignment of the static block; each blank final above is assigned exactly once, as
        // the compiler demands.
        support_simple_spinner_dropdown_item = 0x7f0d0076;
    }
}
