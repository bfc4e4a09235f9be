/*
 * Declares 46 int constants holding the consecutive values 2130903040 to 2130903085, assigned in
 * the alphabetical order of the names, so each constant is one more than the one before. 35 are
 * given inline as compile-time constants, which any code using them copies into its own class
 * file. The other 11 are blank finals filled by the static initializer and read from this class at
 * runtime after it is initialized.
 */
package fennevio.apps.undelete;

public final class LayoutIds {

  /**
   * First and lowest value; the 23 abc_ constants run from here to 2130903062.
   */
  public static final int abc_action_bar_title_item = 2130903040;

  public static final int abc_action_bar_up_container = 2130903041;

  public static final int abc_action_bar_view_list_nav_layout = 2130903042;

  public static final int abc_action_menu_item_layout = 2130903043;

  public static final int abc_action_menu_layout = 2130903044;

  public static final int abc_action_mode_bar = 2130903045;

  public static final int abc_action_mode_close_item_material = 2130903046;

  public static final int abc_activity_chooser_view = 2130903047;

  public static final int abc_activity_chooser_view_include = 2130903048;

  public static final int abc_activity_chooser_view_list_item = 2130903049;

  public static final int abc_expanded_menu_layout = 2130903050;

  public static final int abc_list_menu_item_checkbox = 2130903051;

  public static final int abc_list_menu_item_icon = 2130903052;

  public static final int abc_list_menu_item_layout = 2130903053;

  public static final int abc_list_menu_item_radio = 2130903054;

  public static final int abc_popup_menu_item_layout = 2130903055;

  public static final int abc_screen_content_include = 2130903056;

  public static final int abc_screen_simple = 2130903057;

  public static final int abc_screen_simple_overlay_action_mode = 2130903058;

  public static final int abc_screen_toolbar = 2130903059;

  public static final int abc_search_dropdown_item_icons_2line = 2130903060;

  public static final int abc_search_view = 2130903061;

  public static final int abc_simple_dropdown_hint = 2130903062;

  /**
   * First of the blank finals; its value, 2130903063, comes from the static initializer and
   * follows abc_simple_dropdown_hint at 2130903062 without a gap.
   */
  public static final int alert_dialog_check_summary;

  public static final int arc_preview_line_item;

  public static final int file_list_fragment = 2130903065;

  public static final int file_object_list_item;

  public static final int filters_activity = 2130903067;

  public static final int fs_list_activity = 2130903068;

  public static final int license_item = 2130903069;

  public static final int license_layout = 2130903070;

  public static final int license_list;

  public static final int license_list_item;

  /**
   * Not the same value as ActivityLayoutIds.preview_activity, which is 2131558401, so the two
   * constants cannot stand in for each other; scan_activity differs between the classes in the
   * same way.
   */
  public static final int preview_activity = 2130903073;

  public static final int progress_scan_progress;

  public static final int scan_activity = 2130903075;

  public static final int size_filter_fragment = 2130903076;

  public static final int support_simple_spinner_dropdown_item = 2130903077;

  public static final int test_layout = 2130903078;

  public static final int text_preview_line_item;

  public static final int wizard_activity = 2130903080;

  public static final int wizard_content;

  public static final int wizard_device_list;

  public static final int wizard_device_list_item;

  public static final int wizard_layout = 2130903084;

  /**
   * Last and highest value, 2130903085, assigned in the static initializer.
   */
  public static final int wizard_title;

  static {
    // Assigns each of the eleven blank finals exactly once; their values fill the gaps left
    // between the inline constants, so the class still forms one unbroken run.
    alert_dialog_check_summary = 2130903063;
    arc_preview_line_item = 2130903064;
    file_object_list_item = 2130903066;
    license_list = 2130903071;
    license_list_item = 2130903072;
    progress_scan_progress = 2130903074;
    text_preview_line_item = 2130903079;
    wizard_content = 2130903081;
    wizard_device_list = 2130903082;
    wizard_device_list_item = 2130903083;
    wizard_title = 2130903085;
  }

}
