/*
 * Runs Drive operations through a message handler: each public method wraps its arguments in a
 * request object and posts a numbered message, and handleMessage, which is passed to that handler
 * as its callback, makes the blocking Drive calls. Every case first ensures an account is
 * connected and a token can be fetched, and reports -1 or -2 if not; when the user must act,
 * AuthActivity is launched and the worker blocks on authorizedCondition until it is signalled.
 * Results travel back through the request objects' notify methods, and toResourceId turns the
 * negative codes into SyncResourceIds identifiers.
 */
package tiny.lib.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.ParentReference;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.blob.ExExecutor;
import tiny.lib.misc.blob.LooperHandler;
import tiny.lib.misc.blob.StringUtils;

public class GDriveManager implements Handler.Callback {

	GDriveManager(byte b) {
		this();
	}

	private GDriveManager() {
	}

	/**
	 * awaitAuthorization waits on authorizedCondition, and it must hold this lock while it waits.
	 */
	final ReentrantLock lock = new ReentrantLock();
	final Condition authorizedCondition = lock.newCondition();

	private final GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(ObjectFactory.getContext(),
			Arrays.asList(new String[] {"https://www.googleapis.com/auth/drive.file"}));

	/**
	 * Null until connectAccount runs; ensureAccount treats null as "no account connected yet".
	 */
	private Drive drive;

	private SharedPreferences prefs;

	private final LooperHandler handler = ExExecutor.obtainLooperHandler("GDrive", this);

	/**
	 * Selects the account on the credential and builds a new Drive client over it. The client uses
	 * the gdrive.root.url system property as its root URL when that is set, otherwise Drive's
	 * default. It then saves the name under gdrive_account_name, so later ensureAccount calls can
	 * reconnect without asking the user.
	 */
	final void connectAccount(String accountName) {
		this.credential.setSelectedAccountName(accountName);
		this.drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), this.credential)
				.setRootUrl(System.getProperty("gdrive.root.url", Drive.DEFAULT_ROOT_URL)).build();

		this.prefs = PreferenceManager.getDefaultSharedPreferences(ObjectFactory.getContext());

		this.prefs.edit().putString("gdrive_account_name", accountName).commit();
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the activity start from any Context, not only an Activity. The
	 * request code and the intent to run travel as extras.
	 */
	private static void startAuthActivity(Intent action, int requestCode) {
		final Context cx = ObjectFactory.getContext();

		cx.startActivity(new Intent(cx, AuthActivity.class).putExtra("request_code", requestCode)
				.putExtra("intent", action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Blocks the calling thread until authorizedCondition is signalled, or until the thread is
	 * interrupted. Callers then check the outcome for themselves: ensureAccount checks whether
	 * drive was built, and authorizeToken fetches the token again.
	 */
	private void awaitAuthorization() {
		try {
			lock.lock();
			authorizedCondition.await();
			lock.unlock();
		} catch(InterruptedException e) {
		}
	}

	/**
	 * One shared zero-byte stream, returned for files that have no download URL.
	 */
	private static final InputStream EMPTY_STREAM = new EmptyInputStream();

	/**
	 * msg.what picks the operation: 1 lists all files, 2 uploads content, 3 downloads by key, 4
	 * updates a file, 5 creates a folder, and 6 does the same full listing as 1 for requests that
	 * carry a parent id. Each case casts msg.obj to its own request type, so a mismatched message
	 * throws ClassCastException. The method returns true for every message, including unknown
	 * ones.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
			case 1 : {
				final DriveCallbacks holder = (DriveCallbacks)msg.obj;

				if(!ensureAccount()) { // Connect to account
					holder.notifyError(-1);
					break;
				}

				if(!ensureAuthorized()) { // Authorize token
					holder.notifyError(-2);
					break;
				}

				// notifyStarted comes only after both checks pass, so a failed account or auth
				// check produces an error with no start.
				holder.notifyStarted();

				try {
					holder.notifyFilesLoaded(listAllFiles(this.drive));
				} catch(IOException e) {
					holder.notifyError(-3);
				}
			}
				break;

			case 2 : {
				final UploadRequest holder = (UploadRequest)msg.obj;

				if(!ensureAccount()) { // Connect to account
					holder.notifyError(-1);
					break;
				}

				if(!ensureAuthorized()) { // Authorize token
					holder.notifyError(-2);
					break;
				}

				holder.notifyStarted();

				try {
					com.google.api.services.drive.model.File f;

					// A non-null stream takes precedence; otherwise the local file is sent. Both
					// content types are null.
					if(holder.content != null)
						f = this.drive.files().insert(createDriveFile(holder.title, null, null, holder.parentId),
								new InputStreamContent(null, holder.content)).execute();

					else f = this.drive.files().insert(createDriveFile(holder.title, null, null, holder.parentId),
								new FileContent(null, holder.localFile)).execute();

					// A null result and an IOException are both reported as ERROR_UPLOAD (-4).
					if(f != null) holder.notifyFile(f);
					else holder.notifyError(ERROR_UPLOAD);
				} catch(IOException e) {
					holder.notifyError(ERROR_UPLOAD);
				}
			}
				break;

			case 3 : {
				final SyncNotifier holder = (SyncNotifier)msg.obj;

				if(!ensureAccount()) { // Connect to account
					holder.notifyError(-1);
					break;
				}

				if(!ensureAuthorized()) { // Authorize token
					holder.notifyError(-2);
					break;
				}

				holder.notifyStarted();

				com.google.api.services.drive.model.File f;

				try {
					// holder.key is used as a Drive file id. A metadata failure reports -5, and a
					// download failure reports -6.
					f = this.drive.files().get(holder.key).execute();
				} catch(IOException e) {
					holder.notifyError(-5);
					break;
				}

				try {
					final String downloadUrl = f.getDownloadUrl();

					// A null or empty downloadUrl completes with EMPTY_STREAM instead of an error.
					// Otherwise the response body stream goes straight to the callback.
					holder.notifyComplete(downloadUrl != null && !downloadUrl.isEmpty() ? this.drive.getRequestFactory()
							.buildGetRequest(new GenericUrl(downloadUrl)).execute().getContent() : EMPTY_STREAM);
				} catch(IOException e) {
					holder.notifyError(-6);
				}
			}
				break;

			case 4 : {
				final UpdateRequest holder = (UpdateRequest)msg.obj;

				if(!ensureAccount()) { // Connect to account
					holder.notifyError(-1);
					break;
				}

				if(!ensureAuthorized()) { // Authorize token
					holder.notifyError(-2);
					break;
				}

				holder.notifyStarted();

				com.google.api.services.drive.model.File f;

				try {
					// The file is fetched first, so the update sends its current metadata back;
					// only the description changes, and only when the new one has text.
					f = this.drive.files().get(holder.fileId).execute();
				} catch(IOException e) {
					holder.notifyError(-5);
					break;
				}

				try {
					if(StringUtils.hasText(holder.description)) f.setDescription(holder.description);

					if(holder.content != null)
						f = this.drive
								.files()
								.update(f.getId(), f,
										new InputStreamContent(null, holder.content)).execute();

					else f = this.drive.files().update(f.getId(), f, new FileContent(null, holder.localFile)).execute();

					if(f != null) holder.notifyFile(f);
					else holder.notifyError(ERROR_UPDATE);
				} catch(IOException e) {
					holder.notifyError(ERROR_UPDATE);
				}
			}
				break;

			case 5 : {
				final UploadRequest holder = (UploadRequest)msg.obj;

				if(!ensureAccount()) { // Connect to account
					holder.notifyError(-1);
					break;
				}

				if(!ensureAuthorized()) { // Authorize token
					holder.notifyError(-2);
					break;
				}

				holder.notifyStarted();

				try {
					// A folder is an insert that has the folder MIME type and no content.
					final com.google.api.services.drive.model.File f = this.drive
							.files()
							.insert(createDriveFile(holder.title, null, "application/vnd.google-apps.folder",
									holder.parentId)).execute();

					if(f != null) holder.notifyFile(f);
					else holder.notifyError(ERROR_UPLOAD);
				} catch(IOException e) {
					holder.notifyError(ERROR_UPLOAD);
				}
			}
				break;

			case 6 : {
				final TaggedDriveCallbacks holder = (TaggedDriveCallbacks)msg.obj;

				if(!ensureAccount()) { // Connect to account
					holder.notifyError(-1);
					break;
				}

				if(!ensureAuthorized()) { // Authorize token
					holder.notifyError(-2);
					break;
				}

				holder.notifyStarted();

				try {
					holder.notifyFilesLoaded(listAllFiles(this.drive));
				} catch(IOException e) {
					holder.notifyError(-3);
				}
			}
				break;
		}

		return true;
	}

	/**
	 * The title is always set. Description, MIME type and parent are set only when they have text,
	 * so null or empty values are left off, and a parent id becomes a one-element ParentReference
	 * list.
	 */
	private static File createDriveFile(String name, String description, String mimeType, String parentId) {
		final File file = new File();

		file.setTitle(name);

		if(StringUtils.hasText(description)) file.setDescription(description);
		if(StringUtils.hasText(mimeType)) file.setMimeType(mimeType);
		if(StringUtils.hasText(parentId)) file.setParents(Arrays.asList(new ParentReference().setId(parentId)));

		return file;
	}

	/**
	 * Returns true at once when a Drive client exists. Otherwise it reconnects from the saved
	 * account name; if none is saved, it opens the account chooser with request code 1 and waits.
	 * The result is whether drive was built in the meantime.
	 */
	private boolean ensureAccount() {
		if(this.drive == null) {
			this.prefs = PreferenceManager.getDefaultSharedPreferences(ObjectFactory.getContext());
			final String name = this.prefs.getString("gdrive_account_name", "");

			if(name.isEmpty()) {
				startAuthActivity(this.credential.newChooseAccountIntent(), 1);
				awaitAuthorization();
			} else connectAccount(name);

			return this.drive != null;
		}

		return true;
	}

	/**
	 * If the user must act, it opens the recovery intent with request code 2, waits, and tries
	 * getToken once more, letting a second failure propagate. It returns true whenever no
	 * exception escapes.
	 */
	private boolean authorizeToken() throws GoogleAuthException, IOException {
		try {
			this.credential.getToken();
		} catch(UserRecoverableAuthException e) {
			startAuthActivity(e.getIntent(), 2);
			awaitAuthorization();

			this.credential.getToken();
		}

		return true;
	}

	private boolean ensureAuthorized() {
		try {
			return this.authorizeToken();
		} catch(GoogleAuthException e) {
			return false;
		} catch(IOException e) {
			return false;
		}
	}

	/**
	 * Feeds each response's next page token back into the same request until the token is null or
	 * empty. For example, pages of 100, 100 and 37 items with tokens a, b and null give 237 files
	 * after three calls.
	 */
	private static List<File> listAllFiles(Drive service) throws IOException {
		final List<File> result = new ArrayList<File>();
		final Drive.Files.List request = service.files().list();

		do {
			try {
				final FileList files = request.execute();

				result.addAll(files.getItems());
				request.setPageToken(files.getNextPageToken());
			} catch(IOException e) {
				request.setPageToken(null);

				throw e;
			}
		} while(request.getPageToken() != null && !request.getPageToken().isEmpty());

		return result;
	}

	/**
	 * A non-null parentId posts message 6 and a null one posts message 1; both produce the same
	 * full listing.
	 */
	public void fetchFileList(String parentId, FileListCallback cb) {
		final Message m;

		if(parentId != null) m = this.handler.obtainMessage(6, new TaggedDriveCallbacks(this, parentId, cb));
		else m = this.handler.obtainMessage(1, new DriveCallbacks(this, cb));

		m.sendToTarget();
	}

	public void createFolder(String title, String parentId, SyncObserver cb) {
		this.handler.obtainMessage(5, new UploadRequest(this, title, parentId, cb)).sendToTarget();
	}

	public void uploadFile(InputStream fileContent, String title, String parentId, SyncObserver cb) {
		this.handler.obtainMessage(2, new UploadRequest(this, fileContent, title, parentId, cb)).sendToTarget();
	}

	/**
	 * fileId must name an existing file, because the handler fetches it before updating and
	 * reports -5 if that fails.
	 */
	public void updateFile(InputStream fileContent, String fileId, String description, SyncListener cb) {
		this.handler.obtainMessage(4, new UpdateRequest(this, fileContent, fileId, description, cb)).sendToTarget();
	}

	/**
	 * Codes -1 through -7 map to their SyncResourceIds entries; any other value, zero included,
	 * gives errDeployUnknown. For example, ERROR_UPLOAD (-4) gives errGDriveUploadFail.
	 */
	public static int toResourceId(int error) {
		switch(error) {
			case -7 :
				return SyncResourceIds.errGDriveUpdateFail;
			case -6 :
				return SyncResourceIds.errGDriveFileDownloadFail;
			case -5 :
				return SyncResourceIds.errGDriveFileMetaFail;
			case -4 :
				return SyncResourceIds.errGDriveUploadFail;
			case -3 :
				return SyncResourceIds.errGDriveGetFilesListFail;
			case -2 :
				return SyncResourceIds.errGDriveNoAuth;
			case -1 :
				return SyncResourceIds.errGDriveNoAccount;
			default :
				return SyncResourceIds.errDeployUnknown;
		}
	}

	/**
	 * These are assigned in a static block, so they are not compile-time constants: other classes
	 * read them at run time and cannot use them as switch case labels.
	 */
	public static final int ERROR_UPLOAD;
	public static final int ERROR_UPDATE;

	static {
		ERROR_UPLOAD = -4;
		ERROR_UPDATE = -7;
	}

	public static GDriveManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

}
