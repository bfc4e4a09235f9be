/*
 * Holds three consecutive values, 2131558400 to 2131558402, set in a static initializer so callers
 * read them at runtime.
 */
package fennevio.apps.undelete;

public final class ActivityLayoutIds {

  public static final int files_list_action_mode;

  public static final int preview_activity;

  public static final int scan_activity;

  static {
    files_list_action_mode = 2131558400;
    preview_activity = 2131558401;
    scan_activity = 2131558402;
  }

}
