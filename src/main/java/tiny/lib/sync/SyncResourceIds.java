/*
 * Holds the int identifiers that error paths pass to callbacks; GDriveManager.toResourceId returns
 * the errGDrive ones and errDeployUnknown. Members that have an initializer are compile-time
 * constants, while those declared without one get their value in the static block.
 */
package tiny.lib.sync;

public final class SyncResourceIds {
	/**
	 * Compile-time constants are copied into every class that uses them, so changing a value means
	 * rebuilding those classes as well.
	 */
	public static final int common_google_play_services_enable_button = 0x7f0b0023;
	public static final int common_google_play_services_enable_text = 0x7f0b0024;
	public static final int common_google_play_services_enable_title = 0x7f0b0025;
	public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0b0026;
	public static final int common_google_play_services_install_button = 0x7f0b0027;
	public static final int common_google_play_services_install_text_phone = 0x7f0b0028;
	public static final int common_google_play_services_install_text_tablet = 0x7f0b0029;
	public static final int common_google_play_services_install_title = 0x7f0b002a;
	public static final int common_google_play_services_invalid_account_text = 0x7f0b002b;
	public static final int common_google_play_services_invalid_account_title = 0x7f0b002c;
	public static final int common_google_play_services_needs_enabling_title = 0x7f0b002d;
	public static final int common_google_play_services_network_error_text = 0x7f0b002e;
	public static final int common_google_play_services_network_error_title = 0x7f0b002f;
	public static final int common_google_play_services_notification_needs_installation_title = 0x7f0b0030;
	public static final int common_google_play_services_notification_needs_update_title = 0x7f0b0031;
	public static final int common_google_play_services_notification_ticker = 0x7f0b0032;
	public static final int common_google_play_services_unsupported_text = 0x7f0b0034;
	public static final int common_google_play_services_unsupported_title = 0x7f0b0035;
	public static final int common_google_play_services_unknown_issue = 0x7f0b0033;
	public static final int common_google_play_services_update_button = 0x7f0b0036;
	public static final int common_google_play_services_update_text = 0x7f0b0037;
	public static final int common_google_play_services_update_title = 0x7f0b0038;
	public static final int common_signin_button_text = 0x7f0b003a;
	public static final int common_signin_button_text_long = 0x7f0b003b;
	public static final int wallet_buy_button_place_holder = 0x7f0b00d7;
	/**
	 * A blank final assigned once in the static block below; toResourceId returns it for any code
	 * it does not map.
	 */
	public static final int errDeployUnknown;
	public static final int errDropboxBadRequest = 0x7f0b0047;
	public static final int errDropboxForbidden = 0x7f0b0048;
	public static final int errDropboxInsufficientStorage = 0x7f0b0049;
	public static final int errDropboxIoException = 0x7f0b004a;
	public static final int errDropboxNoAuth = 0x7f0b004b;
	public static final int errDropboxNotADirectory = 0x7f0b004c;
	public static final int errDropboxNotAcceptable = 0x7f0b004d;
	public static final int errDropboxNotFound = 0x7f0b004e;
	public static final int errDropboxNotModified = 0x7f0b004f;
	public static final int errDropboxParseException = 0x7f0b0050;
	public static final int errDropboxServerException = 0x7f0b0051;
	public static final int errDropboxUnauthorized = 0x7f0b0052;
	public static final int errDropboxUnknownException = 0x7f0b0053;
	/**
	 * toResourceId returns these for codes -6, -5, -3, -1, -2, -7 and -4, in declaration order.
	 */
	public static final int errGDriveFileDownloadFail;
	public static final int errGDriveFileMetaFail;
	public static final int errGDriveGetFilesListFail;
	public static final int errGDriveNoAccount;
	public static final int errGDriveNoAuth;
	public static final int errGDriveUpdateFail;
	public static final int errGDriveUploadFail;
	public static final int tiny_sync_dropbox_scheme_id;

	static {
		errDeployUnknown = 0x7f0b0046;
		errGDriveFileDownloadFail = 0x7f0b0054;
		errGDriveFileMetaFail = 0x7f0b0055;
		errGDriveGetFilesListFail = 0x7f0b0056;
		errGDriveNoAccount = 0x7f0b0057;
		errGDriveNoAuth = 0x7f0b0058;
		errGDriveUpdateFail = 0x7f0b0059;
		errGDriveUploadFail = 0x7f0b005a;
		tiny_sync_dropbox_scheme_id = 0x7f0b00c9;
	}
}
