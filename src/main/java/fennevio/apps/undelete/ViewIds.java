/*
 * Maps names to 139 int constants, 107 given inline as compile-time constants and 32 left blank
 * and assigned in the static initializer at the end. Each of the 139 values is different, and
 * together they cover every integer from 2131296256 to 2131296394 exactly once, though declaration
 * order is alphabetical rather than by value. Code that uses the inline constants gets the number
 * copied into its own class file at compile time, while the blank ones are read from this class at
 * runtime once it is initialized.
 */
package fennevio.apps.undelete;

public final class ViewIds {

  public static final int action_bar = 2131296330;

  /**
   * Holds the lowest value in the class, 2131296256; action_bar_spinner, action_menu_divider and
   * action_menu_presenter follow it directly at 2131296257 to 2131296259.
   */
  public static final int action_bar_activity_content = 2131296256;

  public static final int action_bar_container = 2131296329;

  public static final int action_bar_root = 2131296325;

  public static final int action_bar_spinner = 2131296257;

  public static final int action_bar_subtitle = 2131296312;

  public static final int action_bar_title = 2131296311;

  public static final int action_context_bar = 2131296331;

  public static final int action_menu_divider = 2131296258;

  public static final int action_menu_presenter = 2131296259;

  public static final int action_mode_bar = 2131296327;

  public static final int action_mode_bar_stub = 2131296326;

  public static final int action_mode_close_button = 2131296313;

  public static final int activity_chooser_view_content = 2131296314;

  /**
   * Declared without a value, so it is not a compile-time constant; it gets 2131296348 in the
   * static initializer, between size at 2131296347 and main at 2131296349.
   */
  public static final int advanced;

  public static final int always = 2131296281;

  public static final int anchor = 2131296374;

  public static final int barSeparator = 2131296377;

  public static final int beginning = 2131296275;

  public static final int book_now = 2131296305;

  public static final int bottom = 2131296295;

  public static final int buyButton = 2131296302;

  public static final int buy_now = 2131296306;

  public static final int buy_with_google = 2131296307;

  /**
   * check, name, size and advanced hold the four consecutive values 2131296345 to 2131296348, all
   * set in the static initializer, with summary just below at 2131296344.
   */
  public static final int check;

  public static final int checkbox = 2131296322;

  public static final int classic = 2131296308;

  public static final int collapseActionView = 2131296282;

  public static final int contentPresenter;

  public static final int decor_content_parent = 2131296328;

  public static final int default_activity_button = 2131296317;

  public static final int dialog = 2131296290;

  public static final int disableHome = 2131296268;

  public static final int dropdown = 2131296291;

  public static final int edit_query = 2131296332;

  public static final int end = 2131296276;

  public static final int etaText;

  public static final int expand_activities_button = 2131296315;

  public static final int expanded_menu = 2131296321;

  public static final int grayscale = 2131296309;

  public static final int holo_dark = 2131296297;

  public static final int holo_light = 2131296298;

  public static final int home = 2131296260;

  public static final int homeAsUp = 2131296269;

  public static final int hybrid = 2131296278;

  public static final int icon = 2131296319;

  public static final int ifRoom = 2131296283;

  public static final int image;

  public static final int imagePreview = 2131296359;

  public static final int layoutPresenter = 2131296352;

  public static final int licenseContainer = 2131296353;

  public static final int licenseList;

  public static final int licenseText = 2131296351;

  public static final int listMode = 2131296265;

  public static final int listView = 2131296350;

  public static final int list_item = 2131296318;

  public static final int main = 2131296349;

  public static final int mainFrame = 2131296357;

  public static final int match_parent = 2131296304;

  /**
   * The twelve menu_item_ constants occupy the top of the range, 2131296383 to 2131296394; all but
   * menu_item_upload are blank finals, so only menu_item_upload can serve as a case label in a
   * switch statement, which requires a constant expression.
   */
  public static final int menu_item_about;

  public static final int menu_item_filters;

  public static final int menu_item_purchase;

  public static final int menu_item_save;

  public static final int menu_item_select_all;

  public static final int menu_item_send_logs;

  public static final int menu_item_share_data;

  public static final int menu_item_share_fake;

  public static final int menu_item_sort;

  /**
   * Unlike its neighbours, this one is initialized inline with 2131296385, between menu_item_save
   * at 2131296384 and menu_item_upload_gdrive at 2131296386.
   */
  public static final int menu_item_upload = 2131296385;

  public static final int menu_item_upload_dropbox;

  public static final int menu_item_upload_gdrive;

  public static final int middle = 2131296277;

  public static final int monochrome = 2131296310;

  public static final int name;

  public static final int never = 2131296284;

  public static final int noPreviewText = 2131296358;

  public static final int none = 2131296270;

  public static final int normal = 2131296266;

  public static final int not_pressed = 2131296382;

  public static final int pager = 2131296367;

  public static final int pagerHeader = 2131296366;

  public static final int previewProgress = 2131296362;

  public static final int production = 2131296299;

  public static final int progress = 2131296356;

  public static final int progress_circular = 2131296261;

  public static final int progress_horizontal = 2131296262;

  public static final int radio = 2131296324;

  public static final int sandbox = 2131296300;

  public static final int satellite = 2131296279;

  /**
   * The ten search_ constants fall between 2131296333 and 2131296343, with submit_area taking
   * 2131296341 among them.
   */
  public static final int search_badge = 2131296334;

  public static final int search_bar = 2131296333;

  public static final int search_button = 2131296335;

  public static final int search_close_btn = 2131296340;

  public static final int search_edit_frame = 2131296336;

  public static final int search_go_btn = 2131296342;

  public static final int search_mag_icon = 2131296337;

  public static final int search_plate = 2131296338;

  public static final int search_src_text = 2131296339;

  public static final int search_voice_btn = 2131296343;

  public static final int selectionDetails = 2131296303;

  public static final int shortcut = 2131296323;

  public static final int showCustom = 2131296271;

  public static final int showHome = 2131296272;

  public static final int showTitle = 2131296273;

  public static final int size;

  /**
   * The four spb_interpolator_ constants take the consecutive values 2131296286 to 2131296289.
   */
  public static final int spb_interpolator_accelerate = 2131296286;

  public static final int spb_interpolator_acceleratedecelerate = 2131296287;

  public static final int spb_interpolator_decelerate = 2131296288;

  public static final int spb_interpolator_linear = 2131296289;

  public static final int split_action_bar = 2131296263;

  public static final int statusProgress;

  public static final int statusText;

  public static final int strict_sandbox = 2131296301;

  public static final int subTitle;

  public static final int submit_area = 2131296341;

  public static final int summary;

  public static final int tabMode = 2131296267;

  public static final int terrain = 2131296280;

  public static final int textOverflow = 2131296361;

  public static final int textPreview = 2131296360;

  public static final int title;

  public static final int titlePresenter;

  public static final int top = 2131296296;

  public static final int triangle = 2131296293;

  public static final int underline = 2131296294;

  public static final int up = 2131296264;

  public static final int useLogo = 2131296274;

  public static final int volumeList;

  public static final int volumesListPresenter;

  public static final int withText = 2131296285;

  /**
   * The wizard-prefixed constants, mixed with volumeList, subTitle, anchor, barSeparator,
   * titlePresenter and contentPresenter, fill 2131296368 to 2131296381; of the wizard-prefixed
   * names only wizard, wizardButtonBar and wizardPageTitle are inline, and the rest are assigned
   * in the static initializer.
   */
  public static final int wizard = 2131296368;

  public static final int wizardBackButton;

  public static final int wizardButtonBar = 2131296373;

  public static final int wizardNextButton;

  public static final int wizardPageCustomView;

  public static final int wizardPageText;

  public static final int wizardPageTitle = 2131296381;

  public static final int wizardProgress;

  /**
   * Sits at 2131296292, between dropdown at 2131296291 and triangle at 2131296293, so a value's
   * neighbours cannot be found from declaration order.
   */
  public static final int wrap_content = 2131296292;

  static {
    // Runs once when the class is initialized; every blank final above must be assigned exactly
    // once here, and leaving one out or assigning it twice is a compile error.
    advanced = 2131296348;
    check = 2131296345;
    contentPresenter = 2131296380;
    etaText = 2131296365;
    image = 2131296316;
    licenseList = 2131296355;
    menu_item_about = 2131296393;
    menu_item_filters = 2131296391;
    menu_item_purchase = 2131296392;
    menu_item_save = 2131296384;
    menu_item_select_all = 2131296383;
    menu_item_send_logs = 2131296394;
    menu_item_share_data = 2131296389;
    menu_item_share_fake = 2131296388;
    menu_item_sort = 2131296390;
    menu_item_upload_dropbox = 2131296387;
    menu_item_upload_gdrive = 2131296386;
    name = 2131296346;
    size = 2131296347;
    statusProgress = 2131296364;
    statusText = 2131296363;
    subTitle = 2131296372;
    summary = 2131296344;
    title = 2131296320;
    titlePresenter = 2131296378;
    volumeList = 2131296371;
    volumesListPresenter = 2131296354;
    wizardBackButton = 2131296375;
    wizardNextButton = 2131296376;
    wizardPageCustomView = 2131296370;
    wizardPageText = 2131296369;
    // Last assignment in the block; the order of these statements does not matter because none of
    // them reads another constant.
    wizardProgress = 2131296379;
  }

}
