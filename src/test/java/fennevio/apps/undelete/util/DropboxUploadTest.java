/*
 * Uploads through the app's FileUploader and the Dropbox manager, with dropbox.root set to a
 * temporary folder where uploaded files land on disk. A 100000-byte upload must arrive byte for
 * byte after calling the start and done blocks. An upload whose path is blocked by a file must
 * reach only the error block. Progress must be reported in steps as bytes are written.
 */
package fennevio.apps.undelete.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dropbox.client2.ProgressListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tiny.lib.sync.DropboxManager;
import tiny.lib.sync.SyncResourceIds;
import tiny.lib.sync.TaskCallback;

@RunWith(RobolectricTestRunner.class)
public class DropboxUploadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Pumps the main looper until the flag is set or 1000 rounds of at least 10 ms pass; a timeout
	 * is not reported here but shows as a failed assertion afterwards.
	 */
	static void settle(AtomicBoolean until) throws InterruptedException {
		for (int i = 0; i < 1000 && !until.get(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static void upload(String path, byte[] data, AtomicBoolean started, AtomicBoolean done, AtomicReference<Integer> error) throws InterruptedException {
		// Both the done block and the error block set end, so the wait stops on either outcome.
		AtomicBoolean end = new AtomicBoolean();
		FileUploader.upload(DropboxManager.getInstance(), path, c -> {
			c.setOpenStream(() -> new ByteArrayInputStream(data));
			// The size is passed separately from the stream; for the first test it is 100000.
			c.setSizeProvider(() -> (long) data.length);
			c.setStartBlock(() -> { started.set(true); return a.aj.b; });
			c.setDoneBlock(() -> { done.set(true); end.set(true); return a.aj.b; });
			c.setErrorBlock(code -> { error.set(code); end.set(true); return a.aj.b; });
			return a.aj.b;
		});
		settle(end);
	}

	@Test
	public void uploadStoresSameBytesUnderPathAndFailureReportsError() throws Exception {
		File root = tmp.newFolder("dropbox");
		System.setProperty("dropbox.root", root.getPath());
		byte[] data = new byte[100000];
		// A fixed seed gives the same bytes on every run, so the byte-for-byte comparison is
		// repeatable.
		new Random(1).nextBytes(data);
		AtomicBoolean started = new AtomicBoolean(), done = new AtomicBoolean();
		AtomicReference<Integer> error = new AtomicReference<>();

		upload("X1/sdcard/photo.jpg", data, started, done, error);
		assertTrue(started.get() && done.get());
		assertEquals(null, error.get());
		assertArrayEquals(data, Files.readAllBytes(new File(root, "X1/sdcard/photo.jpg").toPath()));

		// the stand-in's account cannot hold the folder: a file is in the way
		assertTrue(new File(root, "X2").createNewFile());
		// done is reset so the check below sees only this upload's outcome; started is still set
		// from the first upload and is therefore not checked again.
		done.set(false);
		upload("X2/sdcard/photo.jpg", data, started, done, error);
		assertFalse(done.get());
		assertEquals(Integer.valueOf(SyncResourceIds.errDropboxIoException), error.get());
	}

	@Test
	public void progressFollowsBytesWritten() throws Exception {
		System.setProperty("dropbox.root", tmp.newFolder("dropbox").getPath());
		List<long[]> seen = new ArrayList<>();
		AtomicBoolean end = new AtomicBoolean();
		DropboxManager.getInstance().uploadFile(new ByteArrayInputStream(new byte[20000]), 20000, "a/b.bin", new TaskCallback() {
			public void onCompleted(String path) { end.set(true); }
			public void onError(String path, int code) { end.set(true); }
			public void onStarted(String path) { }
		}, new ProgressListener() {
			public void onProgress(long bytes, long total) { seen.add(new long[] {bytes, total}); }
			public long progressInterval() { return 0; }
		});
		settle(end);
		// 20000 bytes give three reports: the first after 8192 bytes and the last at 20000 of
		// 20000; the middle one is not checked.
		assertEquals(3, seen.size());
		assertArrayEquals(new long[] {8192, 20000}, seen.get(0));
		assertArrayEquals(new long[] {20000, 20000}, seen.get(2));
	}
}
