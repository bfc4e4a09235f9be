/*
 * Runs the app's Drive upload helpers against a DriveServer that keeps its files in a temporary
 * folder. A nested folder path is created, then a second upload with the same name replaces the
 * first file's bytes under the same id. After that, an upload the server refuses reports the
 * upload error code. drive() sets up the server and an account. await() and upload() pump the main
 * looper until a callback answers.
 */
package fennevio.apps.undelete.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.api.services.drive.model.File;

import drive.DriveServer;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.sync.AuthActivity;
import tiny.lib.sync.GDriveManager;

@RunWith(RobolectricTestRunner.class)
public class DriveUploadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The Drive stand-in on a port of this machine, keeping its files in folder. The account is
	 * chosen as in the app's account picker, which builds the Drive client anew for the server that
	 * gdrive.root.url names then.
	 */
	public static DriveServer drive(java.io.File folder) throws Exception {
		DriveServer drive = new DriveServer(folder, 0);
		// Set before the account result is delivered below; if it were set after that, the client
		// would already be built for another address.
		System.setProperty("gdrive.root.url", drive.url());
		Context cx = RuntimeEnvironment.getApplication();
		// The app binds ObjectFactory to its Application once per process, so after an earlier
		// test class it still holds that test's Application.
		ObjectFactory.init(cx);
		// Adds the account to Robolectric's account manager, since the picker result below names
		// it.
		shadowOf(AccountManager.get(cx)).addAccount(new Account("me@example.com", "com.google"));
		Intent chooser = new Intent("choose account");
		Activity auth = Robolectric.buildActivity(AuthActivity.class,
				new Intent().putExtra("request_code", 1).putExtra("intent", chooser)).setup().get();
		// Hands AuthActivity the chooser's OK result carrying the account name, the same path a
		// real pick takes.
		shadowOf(auth).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
		return drive;
	}

	/**
	 * Pumps the main looper every 10 ms until the reference is set; after 6000 rounds, at least 60
	 * s, it gives up and returns null.
	 */
	static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 6000 && ref.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ref.get();
	}

	/**
	 * Uploads data and waits until the success block sets the id or the error block sets the code;
	 * returns null on error or timeout, and error then holds the code if one came.
	 */
	static String upload(GDriveManager m, String name, String folderId, byte[] data, AtomicReference<Integer> error) throws InterruptedException {
		AtomicReference<String> id = new AtomicReference<>();
		DriveUploads.uploadFile(m, name, folderId, b -> {
			// Each call returns a new stream over the same bytes, so every open starts at the
			// first byte.
			b.setStreamBlock(() -> new ByteArrayInputStream(data));
			b.setSuccessBlock(f -> { id.set(f.getId()); return a.aj.b; });
			b.setErrorBlock(code -> { error.set(code); return a.aj.b; });
			return a.aj.b;
		});
		for (int i = 0; i < 6000 && id.get() == null && error.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return id.get();
	}

	@Test
	public void uploadsIntoFolderPathUpdatesSameNameAndReportsRefusal() throws Exception {
		DriveServer drive = drive(tmp.getRoot());
		try {
			GDriveManager m = GDriveManager.getInstance();

			AtomicReference<String> folder = new AtomicReference<>();
			DriveUploads.createFolderPath(m, "Undeleter/X1/sdcard", "ignored", b -> {
				((DriveCallbacks) b).setSuccessBlock((File f) -> { folder.set(f.getId()); return a.aj.b; });
				return a.aj.b;
			}, 2);
			// The returned folder id must map to the nested directory, so each of the three path
			// parts became its own level on the server.
			assertEquals(new java.io.File(tmp.getRoot(), "Undeleter/X1/sdcard"), drive.fileOf(await(folder)));

			AtomicReference<Integer> error = new AtomicReference<>();
			String first = upload(m, "photo.jpg", folder.get(), new byte[] {1, 2, 3}, error);
			String second = upload(m, "photo.jpg", folder.get(), new byte[] {4, 5, 6, 7}, error);
			// error is shared by both uploads, so null here means neither of them failed.
			assertEquals(null, error.get());
			assertEquals(first, second);
			// Four entries: the three folders and one photo; a separate second photo would make
			// five.
			assertEquals(4, drive.files.size());
			java.io.File photo = new java.io.File(tmp.getRoot(), "Undeleter/X1/sdcard/photo.jpg");
			assertEquals(photo, drive.fileOf(second));
			// The kept file holds the second upload's 4 bytes, not the first upload's 3.
			assertArrayEquals(new byte[] {4, 5, 6, 7}, Files.readAllBytes(photo.toPath()));

			// From here the server refuses requests, so this upload must end in the error block.
			drive.refuse = true;
			upload(m, "other.jpg", folder.get(), new byte[] {9}, error);
			assertEquals(Integer.valueOf(GDriveManager.ERROR_UPLOAD), error.get());
		} finally {
			drive.stop();
			// Clears the property so a later test does not point its Drive client at this stopped
			// server.
			System.clearProperty("gdrive.root.url");
		}
	}
}
