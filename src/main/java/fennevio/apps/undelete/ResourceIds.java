/*
 * Holds one int id for each string name as public static final fields, with no methods and no
 * other state. The values form one unbroken run from 2131427328 to 2131427564 that rises by one
 * with each declared field, so no two names share an id. Of the 237 fields, 140 carry their value
 * in the declaration and 97 are blank finals whose values are set only in the static initializer
 * at the end. The two kinds differ in how other classes see them at compile time and at run time.
 */
package fennevio.apps.undelete;

/** Numeric ids of the application's string resources.
 */
public final class ResourceIds {

	/**
	 * A field with a constant initializer like this one is a compile-time constant. Javac copies
	 * the literal into every class that reads it, so a changed value reaches callers only when
	 * they are recompiled. Reading it does not trigger initialization of this class, and it may be
	 * used as a switch case label.
	 */
	public static final int abc_action_bar_home_description = 2131427328;
	public static final int abc_action_bar_home_description_format = 2131427329;
	public static final int abc_action_bar_home_subtitle_description_format = 2131427330;
	public static final int abc_action_bar_up_description = 2131427331;
	public static final int abc_action_menu_overflow_description = 2131427332;
	public static final int abc_action_mode_done = 2131427333;
	public static final int abc_activity_chooser_view_see_all = 2131427334;
	public static final int abc_activitychooserview_choose_application = 2131427335;
	public static final int abc_searchview_description_clear = 2131427336;
	public static final int abc_searchview_description_query = 2131427337;
	public static final int abc_searchview_description_search = 2131427338;
	public static final int abc_searchview_description_submit = 2131427339;
	public static final int abc_searchview_description_voice = 2131427340;
	public static final int abc_shareactionprovider_share_with = 2131427341;
	public static final int abc_shareactionprovider_share_with_application = 2131427342;
	/**
	 * abort has no initializer, so it is a blank final that gets 2131427343 in the static block.
	 * With abortRestore at 2131427344 and abortScan at 2131427345, it fills the slots between
	 * abc_shareactionprovider_share_with_application at 2131427342 and about_text at 2131427346.
	 * Reads go through the field at run time and first run the static block. It is not a constant
	 * expression, so it cannot serve as a case label.
	 */
	public static final int abort;
	public static final int abortRestore;
	public static final int abortScan;
	/**
	 * about_text is a declared constant again, directly after the three blank abort ids. The
	 * declaration order mixes the two kinds of field, while the values stay consecutive across
	 * both.
	 */
	public static final int about_text = 2131427346;
	/**
	 * about_title sits between two declared constants, 2131427346 and 2131427348. It receives the
	 * 2131427347 slot from the static block.
	 */
	public static final int about_title;
	public static final int accept = 2131427348;
	public static final int all;
	public static final int app_license;
	public static final int app_name;
	public static final int app_name_ab;
	public static final int ascending;
	public static final int back = 2131427354;
	public static final int back_prompt;
	public static final int byteShort = 2131427356;
	public static final int cab_selected;
	public static final int calculating;
	public static final int close;
	/**
	 * These 28 common_ names all have constant initializers and run without a gap from 2131427360
	 * through 2131427387.
	 */
	public static final int common_android_wear_notification_needs_update_text = 2131427360;
	public static final int common_android_wear_update_text = 2131427361;
	public static final int common_android_wear_update_title = 2131427362;
	public static final int common_google_play_services_enable_button = 2131427363;
	public static final int common_google_play_services_enable_text = 2131427364;
	public static final int common_google_play_services_enable_title = 2131427365;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131427366;
	public static final int common_google_play_services_install_button = 2131427367;
	public static final int common_google_play_services_install_text_phone = 2131427368;
	public static final int common_google_play_services_install_text_tablet = 2131427369;
	public static final int common_google_play_services_install_title = 2131427370;
	public static final int common_google_play_services_invalid_account_text = 2131427371;
	public static final int common_google_play_services_invalid_account_title = 2131427372;
	public static final int common_google_play_services_needs_enabling_title = 2131427373;
	public static final int common_google_play_services_network_error_text = 2131427374;
	public static final int common_google_play_services_network_error_title = 2131427375;
	public static final int common_google_play_services_notification_needs_installation_title = 2131427376;
	public static final int common_google_play_services_notification_needs_update_title = 2131427377;
	public static final int common_google_play_services_notification_ticker = 2131427378;
	public static final int common_google_play_services_unknown_issue = 2131427379;
	public static final int common_google_play_services_unsupported_text = 2131427380;
	public static final int common_google_play_services_unsupported_title = 2131427381;
	public static final int common_google_play_services_update_button = 2131427382;
	public static final int common_google_play_services_update_text = 2131427383;
	public static final int common_google_play_services_update_title = 2131427384;
	public static final int common_open_on_phone = 2131427385;
	public static final int common_signin_button_text = 2131427386;
	public static final int common_signin_button_text_long = 2131427387;
	/**
	 * confirmAbort is blank and gets 2131427388 in the static block. That is the slot between
	 * common_signin_button_text_long at 2131427387 and create_calendar_message at 2131427389.
	 */
	public static final int confirmAbort;
	public static final int create_calendar_message = 2131427389;
	public static final int create_calendar_title = 2131427390;
	public static final int current_size_limit;
	public static final int decline = 2131427392;
	public static final int default_file_name = 2131427393;
	public static final int desc_file_icon = 2131427394;
	public static final int descending;
	public static final int developer;
	public static final int dropbox = 2131427397;
	/**
	 * The 21 err names from errDeployUnknown to errGDriveUploadFail are all declared constants,
	 * covering 2131427398 through 2131427418.
	 */
	public static final int errDeployUnknown = 2131427398;
	public static final int errDropboxBadRequest = 2131427399;
	public static final int errDropboxForbidden = 2131427400;
	public static final int errDropboxInsufficientStorage = 2131427401;
	public static final int errDropboxIoException = 2131427402;
	public static final int errDropboxNoAuth = 2131427403;
	public static final int errDropboxNotADirectory = 2131427404;
	public static final int errDropboxNotAcceptable = 2131427405;
	public static final int errDropboxNotFound = 2131427406;
	public static final int errDropboxNotModified = 2131427407;
	public static final int errDropboxParseException = 2131427408;
	public static final int errDropboxServerException = 2131427409;
	public static final int errDropboxUnauthorized = 2131427410;
	public static final int errDropboxUnknownException = 2131427411;
	public static final int errGDriveFileDownloadFail = 2131427412;
	public static final int errGDriveFileMetaFail = 2131427413;
	public static final int errGDriveGetFilesListFail = 2131427414;
	public static final int errGDriveNoAccount = 2131427415;
	public static final int errGDriveNoAuth = 2131427416;
	public static final int errGDriveUpdateFail = 2131427417;
	public static final int errGDriveUploadFail = 2131427418;
	/**
	 * error, eta, exit, externalStorage and fileSizePrefix are blank finals holding 2131427419
	 * through 2131427423. fileSizeSuffix then continues as a declared constant at 2131427424.
	 */
	public static final int error;
	public static final int eta;
	public static final int exit;
	public static final int externalStorage;
	public static final int fileSizePrefix;
	/**
	 * fileSizeSuffix is a constant while its neighbour fileSizePrefix is a blank final. After a
	 * value change, code compiled against the old class sees the new prefix id but keeps the old
	 * suffix literal until it is recompiled.
	 */
	public static final int fileSizeSuffix = 2131427424;
	public static final int filters;
	public static final int gigabyteShort = 2131427426;
	public static final int google_drive = 2131427427;
	public static final int hide_not_deleted_summary = 2131427428;
	public static final int hide_not_deleted_title = 2131427429;
	public static final int internalStorage;
	public static final int kilobyteShort = 2131427431;
	public static final int license_privacy_url = 2131427432;
	public static final int license_title;
	public static final int list_more;
	public static final int loading;
	public static final int log_appcrash_report_email = 2131427436;
	public static final int log_override_tag = 2131427437;
	/**
	 * managedItemBeta and managedItemFull are blank finals at 2131427438 and 2131427439. They are
	 * bracketed by the constants log_override_tag and megabyteShort.
	 */
	public static final int managedItemBeta;
	public static final int managedItemFull;
	public static final int megabyteShort = 2131427440;
	public static final int menu_about = 2131427441;
	public static final int menu_buy_key = 2131427442;
	public static final int menu_filters = 2131427443;
	public static final int menu_send_logs = 2131427444;
	public static final int menu_sort = 2131427445;
	/**
	 * The message_ names alternate between the two kinds. message_aborting, message_initializing,
	 * message_scanning_for_files and message_unlock_features are set in the static block, and the
	 * rest are constants at the values between them.
	 */
	public static final int message_aborting;
	public static final int message_ext_inode_examine = 2131427447;
	public static final int message_ext_inode_pass_1 = 2131427448;
	public static final int message_ext_inode_pass_2 = 2131427449;
	public static final int message_fs_failed_read = 2131427450;
	public static final int message_fs_failed_read_journal = 2131427451;
	public static final int message_initializing;
	public static final int message_reading_blocks = 2131427453;
	public static final int message_reading_journal = 2131427454;
	public static final int message_scanning_for_files;
	public static final int message_unlock_features;
	/**
	 * The 19 meta_key_ names are all declared constants from 2131427457 through 2131427475.
	 */
	public static final int meta_key_album = 2131427457;
	public static final int meta_key_artist = 2131427458;
	public static final int meta_key_bitrate = 2131427459;
	public static final int meta_key_camera = 2131427460;
	public static final int meta_key_camera_owner = 2131427461;
	public static final int meta_key_copyright = 2131427462;
	public static final int meta_key_created = 2131427463;
	public static final int meta_key_date = 2131427464;
	public static final int meta_key_dimensions = 2131427465;
	public static final int meta_key_duration = 2131427466;
	public static final int meta_key_height = 2131427467;
	public static final int meta_key_layer = 2131427468;
	public static final int meta_key_lens = 2131427469;
	public static final int meta_key_lens_model = 2131427470;
	public static final int meta_key_software = 2131427471;
	public static final int meta_key_time = 2131427472;
	public static final int meta_key_title = 2131427473;
	public static final int meta_key_version = 2131427474;
	public static final int meta_key_width = 2131427475;
	public static final int msg_confirm_exit = 2131427476;
	public static final int next = 2131427477;
	/**
	 * no, no_app_found_to_show_file and none are blank finals at 2131427478, 2131427479 and
	 * 2131427482. no_preview and no_volumes_found keep 2131427480 and 2131427481 as constants
	 * between them.
	 */
	public static final int no;
	public static final int no_app_found_to_show_file;
	public static final int no_preview = 2131427480;
	public static final int no_volumes_found = 2131427481;
	public static final int none;
	public static final int notify_scan;
	public static final int notify_scan_no_eta;
	public static final int path_cant_be_used;
	public static final int pause_scan;
	public static final int petabyteShort = 2131427487;
	/**
	 * The pref names share the same sequence as the display strings. prefRootRequested is a blank
	 * final at 2131427489, between the constants prefHideNotDeletedFiles at 2131427488 and
	 * prefSizeFilterLowerLimit at 2131427490.
	 */
	public static final int prefHideNotDeletedFiles = 2131427488;
	public static final int prefRootRequested;
	public static final int prefSizeFilterLowerLimit = 2131427490;
	public static final int prefSorterIndex = 2131427491;
	public static final int prefSorterOrder = 2131427492;
	public static final int progress_complete_eta;
	public static final int restore_file = 2131427494;
	/**
	 * This run from restore_files_progress to show_results is entirely blank finals, holding
	 * 2131427495 through 2131427508 except for no gaps. Each value is set in the static block.
	 */
	public static final int restore_files_progress;
	public static final int restoring_file;
	public static final int resume_in_background;
	public static final int retry;
	public static final int same_type;
	public static final int save;
	public static final int save_file_message;
	public static final int save_file_title;
	public static final int save_for_session;
	public static final int scan_complete;
	public static final int scan_paused;
	public static final int select_all;
	public static final int select_all_prompt;
	public static final int show_results;
	public static final int size_filter_dialog_message = 2131427509;
	public static final int size_filter_low_limit_summary;
	public static final int size_filter_title = 2131427511;
	public static final int skip;
	public static final int sort_item_by_scan;
	public static final int sort_item_by_size;
	public static final int sort_item_by_type;
	/**
	 * spb_default_speed through summary_restore_dialog are constants at 2131427516 to 2131427519.
	 * They separate the sort_item_by_ blanks from the tab_ blanks.
	 */
	public static final int spb_default_speed = 2131427516;
	public static final int store_picture_message = 2131427517;
	public static final int store_picture_title = 2131427518;
	public static final int summary_restore_dialog = 2131427519;
	/**
	 * The six tab_ names are blank finals at 2131427520 through 2131427525. terabyteShort follows
	 * as a constant at 2131427526.
	 */
	public static final int tab_all;
	public static final int tab_archives;
	public static final int tab_audio;
	public static final int tab_documents;
	public static final int tab_images;
	public static final int tab_video;
	public static final int terabyteShort = 2131427526;
	public static final int tfv_icon_description = 2131427527;
	public static final int third_party_licenses;
	/**
	 * tiny_sync_dropbox_scheme_id is a constant at 2131427529, the one slot between
	 * third_party_licenses and title_sort, which are both blank.
	 */
	public static final int tiny_sync_dropbox_scheme_id = 2131427529;
	public static final int title_sort;
	public static final int title_unlock_features;
	public static final int toast_text_restore_error;
	public static final int toast_text_restore_error_multiple;
	public static final int toast_text_restore_success;
	public static final int toast_text_restore_success_multiple;
	public static final int toast_text_restore_success_multiple_no_click;
	public static final int tryAgain;
	public static final int unknown_error;
	public static final int unlock;
	public static final int upload_file = 2131427540;
	public static final int uploading_file;
	public static final int waiting = 2131427542;
	public static final int wallet_buy_button_place_holder = 2131427543;
	/**
	 * The 18 wizard names in camel case are blank finals at 2131427544 through 2131427561.
	 * wizardWelcomeTitle and wizard_welcome_title below are separate fields with separate ids,
	 * 2131427561 and 2131427562.
	 */
	public static final int wizardBack;
	public static final int wizardConfirmExit;
	public static final int wizardExit;
	public static final int wizardFailedTitle;
	public static final int wizardFinish;
	public static final int wizardNext;
	public static final int wizardRootFailedNoRootAllowedText;
	public static final int wizardRootFailedNoRootExistsText;
	public static final int wizardRootSuccessText;
	public static final int wizardRootTestText;
	public static final int wizardRootTestTitle;
	public static final int wizardStorageEnumText;
	public static final int wizardStorageErrorText;
	public static final int wizardStorageSelectText;
	public static final int wizardStorageTitle;
	public static final int wizardSuccessTitle;
	public static final int wizardWelcomeText;
	public static final int wizardWelcomeTitle;
	public static final int wizard_welcome_title = 2131427562;
	public static final int working = 2131427563;
	/**
	 * yes holds the highest id in the run, 2131427564. It is positive and far below
	 * Integer.MAX_VALUE, so none of the ids overflow int.
	 */
	public static final int yes = 2131427564;

	// These ids are assigned at class initialization rather than as compile-time constants.
	static {
		// This block runs once, when the JVM initializes the class before any of these fields is
		// first read. Each blank static final must be assigned exactly once here. Deleting an
		// assignment, repeating one, or adding a blank field without one fails compilation. The
		// assignments are independent literals, so their order in the block does not affect any
		// value.
		abort = 2131427343;
		abortRestore = 2131427344;
		abortScan = 2131427345;
		about_title = 2131427347;
		all = 2131427349;
		app_license = 2131427350;
		app_name = 2131427351;
		app_name_ab = 2131427352;
		ascending = 2131427353;
		back_prompt = 2131427355;
		cab_selected = 2131427357;
		calculating = 2131427358;
		close = 2131427359;
		// confirmAbort falls out of the alphabetical run of this block because its slot,
		// 2131427388, sits among the common_ constants in the declaration list.
		confirmAbort = 2131427388;
		current_size_limit = 2131427391;
		descending = 2131427395;
		developer = 2131427396;
		error = 2131427419;
		eta = 2131427420;
		exit = 2131427421;
		externalStorage = 2131427422;
		fileSizePrefix = 2131427423;
		filters = 2131427425;
		internalStorage = 2131427430;
		license_title = 2131427433;
		list_more = 2131427434;
		loading = 2131427435;
		managedItemBeta = 2131427438;
		managedItemFull = 2131427439;
		message_aborting = 2131427446;
		message_initializing = 2131427452;
		message_scanning_for_files = 2131427455;
		message_unlock_features = 2131427456;
		no = 2131427478;
		no_app_found_to_show_file = 2131427479;
		none = 2131427482;
		notify_scan = 2131427483;
		notify_scan_no_eta = 2131427484;
		path_cant_be_used = 2131427485;
		pause_scan = 2131427486;
		prefRootRequested = 2131427489;
		progress_complete_eta = 2131427493;
		restore_files_progress = 2131427495;
		restoring_file = 2131427496;
		resume_in_background = 2131427497;
		retry = 2131427498;
		same_type = 2131427499;
		save = 2131427500;
		save_file_message = 2131427501;
		save_file_title = 2131427502;
		save_for_session = 2131427503;
		scan_complete = 2131427504;
		scan_paused = 2131427505;
		select_all = 2131427506;
		select_all_prompt = 2131427507;
		show_results = 2131427508;
		size_filter_low_limit_summary = 2131427510;
		skip = 2131427512;
		sort_item_by_scan = 2131427513;
		sort_item_by_size = 2131427514;
		sort_item_by_type = 2131427515;
		// tab_all is 2131427520, one above summary_restore_dialog at 2131427519. The five tab_
		// assignments that follow rise by one each, in the same order as the declarations.
		tab_all = 2131427520;
		tab_archives = 2131427521;
		tab_audio = 2131427522;
		tab_documents = 2131427523;
		tab_images = 2131427524;
		tab_video = 2131427525;
		third_party_licenses = 2131427528;
		title_sort = 2131427530;
		title_unlock_features = 2131427531;
		toast_text_restore_error = 2131427532;
		toast_text_restore_error_multiple = 2131427533;
		toast_text_restore_success = 2131427534;
		toast_text_restore_success_multiple = 2131427535;
		toast_text_restore_success_multiple_no_click = 2131427536;
		tryAgain = 2131427537;
		unknown_error = 2131427538;
		unlock = 2131427539;
		uploading_file = 2131427541;
		wizardBack = 2131427544;
		wizardConfirmExit = 2131427545;
		wizardExit = 2131427546;
		wizardFailedTitle = 2131427547;
		wizardFinish = 2131427548;
		wizardNext = 2131427549;
		wizardRootFailedNoRootAllowedText = 2131427550;
		wizardRootFailedNoRootExistsText = 2131427551;
		wizardRootSuccessText = 2131427552;
		wizardRootTestText = 2131427553;
		wizardRootTestTitle = 2131427554;
		wizardStorageEnumText = 2131427555;
		wizardStorageErrorText = 2131427556;
		wizardStorageSelectText = 2131427557;
		wizardStorageTitle = 2131427558;
		wizardSuccessTitle = 2131427559;
		wizardWelcomeText = 2131427560;
		// This last assignment gives wizardWelcomeTitle 2131427561. The next value, 2131427562,
		// belongs to the constant wizard_welcome_title declared above, so the two similarly
		// spelled names never resolve to the same id.
		wizardWelcomeTitle = 2131427561;
	}

}
