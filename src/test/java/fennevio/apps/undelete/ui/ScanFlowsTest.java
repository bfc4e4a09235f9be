/*
 * Drives the scan screen's Save, Google Drive and Dropbox actions on three random files laid out
 * in an in-memory disk image. It checks the bytes that arrive in a local folder, in a DriveServer
 * started under the temporary folder, or in the folder named by dropbox.root. open() builds a
 * proxy file system whose readBlock copies 512-byte blocks out of the disk buffer. When the
 * requested block equals holdAt, readBlock signals reached and then waits on go, so a test sets
 * holdAt, calls held(), inspects the progress panel and releases go. choose(), error() and press()
 * work the action menu and the Retry/Skip/Abort dialogs, and until() pumps the main looper until a
 * condition holds.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.ui.base.ProgressHolder;
import fennevio.apps.undelete.util.DriveUploadTest;
import fennevio.apps.undelete.util.FileSystemScanner;

import drive.DriveServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The selection's Save, Google Drive and Dropbox items on the scan screen, for deleted files of a
 * disk image. A read of block holdAt waits for the test, so it can look at a copy under way.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The image's contents; readBlock takes a fresh toByteArray snapshot on each call and copies
     * block n from offset n*512.
     */
    private final ByteArrayOutputStream disk = new ByteArrayOutputStream();
    /**
     * files and bytes are parallel lists: index i holds a found file and the exact data written
     * for it.
     */
    private final List<FileObject> files = new ArrayList<>();
    private final List<byte[]> bytes = new ArrayList<>();
    /**
     * Both start with no permits, so a read of block holdAt parks until the test releases go;
     * reached carries one permit per such read back to the test.
     */
    private final Semaphore reached = new Semaphore(0), go = new Semaphore(0);
    /**
     * Volatile because the reading thread checks it while the test thread changes it; -1 matches
     * no block, since block numbers start at 0.
     */
    private volatile long holdAt = -1;
    private ScanActivity activity;
    private ProgressHolder panel;

    @Before
    public void open() throws Exception {
        activity = FoundFiles.open();
        panel = ScanActivity.getRestoreProgressOf(activity);
        // The proxy answers only the block size, free space and block reads; any other method
        // returns false if its return type is boolean and null otherwise.
        IFileSystem image = (IFileSystem) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IFileSystem.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBlockSize": return 512;
                        // 1 << 20 reports 1,048,576 bytes free.
                        case "getFreeSpace": return 1L << 20;
                        case "readBlock":
                            // args[0] is the block number as a Long and args[1] the 512-byte
                            // buffer to fill.
                            if ((Long) args[0] == holdAt) {
                                reached.release();
                                go.acquire();
                            }
                            // For example, block 7 fills the buffer from bytes 3584 to 4095 of the
                            // disk.
                            System.arraycopy(disk.toByteArray(), (int) ((Long) args[0] * 512), args[1], 0, 512);
                            return true;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // A fixed seed gives the same file contents on every run.
        Random random = new Random(5);
        FileType[] types = {FileType.PNG, FileType.PDF, FileType.MP3};
        // Padded to whole blocks these take 6, 137 and 3 blocks, so the files start at blocks 0, 6
        // and 143.
        int[] sizes = {3000, 70000, 1300};
        for (int i = 0; i < 3; i++) {
            byte[] data = new byte[sizes[i]];
            random.nextBytes(data);
            // The first argument is the disk's size in blocks, the file's first block; tests later
            // add 40 to getRecordId() to hold a read inside the file.
            FileObject file = FoundFiles.file(disk.size() / 512, i, types[i], data.length, 1);
            file.setFileSystem(image);
            disk.write(data);
            // Pads to the next block boundary so the following file starts block-aligned; for 3000
            // bytes, 3000 % 512 is 440, which adds 72 zeros.
            disk.write(new byte[512 - data.length % 512]);
            files.add(file);
            bytes.add(data);
        }
        // Hands the three files to the screen as the scan's results.
        FoundFiles.found(activity, files.toArray(new FileObject[0]));
    }

    @After
    public void release() {
        // holdAt is cleared before go is released, so a woken read cannot park again on the same
        // block.
        holdAt = -1;
        // Ten permits free any read still parked on go, so no worker thread stays blocked after
        // the test.
        go.release(10);
    }

    @Test
    public void saveCopiesTheFilesByteForByteAndTheResultListsTheirFolder() throws Exception {
        choose(ViewIds.menu_item_save);
        // The save dialog's only text field holds the target folder.
        EditText folder = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null);
        // The field starts out with the scanner's Undeleter directory for this volume.
        assertEquals(FileSystemScanner.holder.getInstance().getUndeleterDirectory(ScanActivity.getVolumeOf(activity)),
                folder.getText().toString());
        File dir = new File(tmp.getRoot(), "Undeleter");
        folder.setText(dir.getPath());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView[] toast = new TextView[1];
        // The result message is looked up in the activity's content view; the array lets the
        // lambda hand the found view back.
        until(() -> (toast[0] = find(activity.findViewById(android.R.id.content), TextView.class,
                "Files restored. Tap to open the folder")) != null);

        for (int i = 0; i < 3; i++) {
            // Each file is saved under its getFileName() with exactly the data written to the
            // image.
            assertArrayEquals(bytes.get(i), Files.readAllBytes(new File(dir, files.get(i).getFileName()).toPath()));
        }
        // Tapping the result message starts the folder listing, which is built from that intent.
        toast[0].performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        FSListActivity listing = Robolectric.buildActivity(FSListActivity.class, next).setup().get();
        WizardScreen.settle(listing);
        assertEquals(dir.getPath(), listing.getCurrentDir());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listing.getAdapter().getCount(); i++) {
            names.add(listing.getAdapter().getItem(i).getName());
        }
        // The listing shows exactly the directory's entries, and there are three of them, so
        // nothing extra was written.
        assertEquals(new TreeSet<>(Arrays.asList(dir.list())), new TreeSet<>(names));
        assertEquals(3, names.size());
    }

    @Test
    public void abortStopsARunningRestoreKeepingTheFilesCopied() throws Exception {
        // Holds block 46, which is 40 blocks into file 1; file 0 (blocks 0 to 5) is already copied
        // by then.
        holdAt = files.get(1).getRecordId() + 40;
        choose(ViewIds.menu_item_save);
        File dir = new File(tmp.getRoot(), "out");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText(dir.getPath());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(held());
        until(() -> panel.getMessage().toString().equals("Restoring " + files.get(1).getFileName()));
        // Progress strictly between 0 and max shows the restore is midway.
        assertTrue(panel.getProgress() + "/" + panel.getMax(), panel.getProgress() > 0 && panel.getProgress() < panel.getMax());

        // Back during the restore shows a dialog with an Abort button.
        activity.onBackPressed();
        press("Abort");
        // The held read is released only after Abort is pressed, so the worker sees the abort once
        // it moves on.
        go.release();
        until(() -> panel.getView().getParent() == null);
        assertArrayEquals(bytes.get(0), Files.readAllBytes(new File(dir, files.get(0).getFileName()).toPath()));
        // The half-copied file 1 is not left behind, and file 2 is never started.
        assertFalse(new File(dir, files.get(1).getFileName()).exists());
        assertFalse(new File(dir, files.get(2).getFileName()).exists());
        assertNull(find(activity.findViewById(android.R.id.content), TextView.class, "Files restored. Tap to open the folder"));
    }

    @Test
    public void aFailedSaveShowsOnlyTheFailure() throws Exception {
        choose(ViewIds.menu_item_save);
        // The target lies under a plain file, so the folder cannot be created and every copy
        // fails.
        File dir = new File(tmp.newFile("plain"), "sub");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText(dir.getPath());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View content = activity.findViewById(android.R.id.content);
        until(() -> find(content, TextView.class, "Some files could not be restored. Tap to open the folder") != null);
        until(() -> panel.getView().getParent() == null);
        // Only the failure message appears, never the success one.
        assertNull(find(content, TextView.class, "Files restored. Tap to open the folder"));
    }

    @Test
    public void driveUploadMakesTheFolderPathAndUpdatesSameNamedFiles() throws Exception {
        DriveServer drive = DriveUploadTest.drive(tmp.getRoot());
        try {
            choose(ViewIds.menu_item_upload_gdrive);
            // The second upload starts only after the first has removed its panel.
            until(() -> panel.getView().getParent() == null);
            choose(ViewIds.menu_item_upload_gdrive);
            until(() -> panel.getView().getParent() == null);
            for (int i = 0; i < 3; i++) {
                String name = files.get(i).getFileName();
                // Uploads go under the folder path Undeleter/<model>/none.
                File file = new File(tmp.getRoot(), "Undeleter/" + Build.MODEL + "/none/" + name);
                assertEquals(file, drive.fileOf(idOf(drive, name)));
                assertArrayEquals(bytes.get(i), Files.readAllBytes(file.toPath()));
            }
            // Six entries: the three folders of the path and the three files. The second upload
            // updated the same files rather than adding new ones.
            assertEquals(6, drive.files.size());
        } finally {
            drive.stop();
        }
    }

    @Test
    public void driveRefusalOffersRetrySkipAndAbort() throws Exception {
        DriveServer drive = DriveUploadTest.drive(tmp.getRoot());
        try {
            // While refuse is set, each upload fails and the screen asks whether to retry.
            drive.refuse = true;
            Dialog first = choose(ViewIds.menu_item_upload_gdrive);
            // Each error() call waits for a dialog newer than the one passed in, so the chain
            // follows one error dialog after another.
            Dialog second = error(first, "The file could not be uploaded to Google Drive", files.get(0));
            press("Skip");
            error(second, "The file could not be uploaded to Google Drive", files.get(1));
            // After Skip on file 0, the progress counts one file done.
            assertEquals(1, panel.getProgress());
            drive.refuse = false;
            // Retry on file 1 now succeeds, and file 2 follows.
            press("Retry");
            until(() -> panel.getView().getParent() == null);
            // The skipped file 0 has no stored content.
            assertFalse(drive.fileOf(idOf(drive, files.get(0).getFileName())).exists());
            assertArrayEquals(bytes.get(1), Files.readAllBytes(drive.fileOf(idOf(drive, files.get(1).getFileName())).toPath()));
            assertArrayEquals(bytes.get(2), Files.readAllBytes(drive.fileOf(idOf(drive, files.get(2).getFileName())).toPath()));

            drive.refuse = true;
            // Deleting the stored contents while the names remain makes the next run update
            // existing entries, which fails with the "updated" message.
            for (FileObject file : files) {
                drive.fileOf(idOf(drive, file.getFileName())).delete();
            }
            Dialog third = choose(ViewIds.menu_item_upload_gdrive);
            error(third, "The file could not be updated on Google Drive", files.get(0));
            press("Abort");
            until(() -> panel.getView().getParent() == null);
            WizardScreen.settle(activity);
            // After Abort no dialog stays open, and none of the deleted contents is written again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            for (FileObject file : files) {
                assertFalse(drive.fileOf(idOf(drive, file.getFileName())).exists());
            }
        } finally {
            drive.stop();
        }
    }

    @Test
    public void dropboxUploadStoresTheFilesWithProgressFollowingTheBytes() throws Exception {
        File root = tmp.newFolder("dropbox"), folder = new File(root, Build.MODEL + "/none");
        // Points Dropbox uploads at a local folder under the temporary root.
        System.setProperty("dropbox.root", root.getPath());
        File sent = new File(folder, files.get(1).getFileName());
        // Holds block 46 again, 40 blocks into the 70000-byte file 1.
        holdAt = files.get(1).getRecordId() + 40;
        choose(ViewIds.menu_item_upload_dropbox);
        assertTrue(held());
        until(() -> panel.getMessage().toString().equals("Uploading " + files.get(1).getDisplayName()));
        int first = panel.getProgress();
        // The percentage cannot run ahead of the bytes already in the output file. For example,
        // 20480 bytes written gives 20480 * 100 / 70000 = 29.
        assertTrue(first + "%", first > 0 && first <= sent.length() * 100 / 70000);
        Thread.sleep(600);
        // The next hold is 40 blocks further on, so a second snapshot is taken midway through the
        // file.
        holdAt += 40;
        go.release();
        assertTrue(held());
        until(() -> panel.getProgress() > first);
        assertTrue(panel.getProgress() + "%", panel.getProgress() <= sent.length() * 100 / 70000);
        // Clearing the hold before releasing go lets the rest of the upload run through.
        holdAt = -1;
        go.release();
        until(() -> panel.getView().getParent() == null);

        for (int i = 0; i < 3; i++) {
            assertArrayEquals(bytes.get(i), Files.readAllBytes(new File(folder, files.get(i).getFileName()).toPath()));
        }
    }

    @Test
    public void dropboxErrorOffersRetrySkipAndAbort() throws Exception {
        File root = tmp.newFolder("dropbox");
        System.setProperty("dropbox.root", root.getPath());
        File model = new File(root, Build.MODEL), folder = new File(model, "none");
        // A plain file named after the model blocks creating the model/none folder, so every send
        // fails.
        assertTrue(model.createNewFile());
        Dialog first = choose(ViewIds.menu_item_upload_dropbox);
        Dialog second = error(first, "The file could not be sent to Dropbox", files.get(0));
        press("Skip");
        error(second, "The file could not be sent to Dropbox", files.get(1));
        // Removing the blocking file lets Retry succeed for file 1 and then file 2.
        assertTrue(model.delete());
        press("Retry");
        until(() -> panel.getView().getParent() == null);
        // Only files 1 and 2 arrive; the skipped file 0 is absent.
        assertEquals(2, folder.list().length);
        assertArrayEquals(bytes.get(1), Files.readAllBytes(new File(folder, files.get(1).getFileName()).toPath()));
        assertArrayEquals(bytes.get(2), Files.readAllBytes(new File(folder, files.get(2).getFileName()).toPath()));

        // A directory with file 0's name makes sending file 0 fail; file 1 is deleted to see
        // whether anything is sent after Abort.
        assertTrue(new File(folder, files.get(0).getFileName()).mkdir());
        assertTrue(new File(folder, files.get(1).getFileName()).delete());
        Dialog third = choose(ViewIds.menu_item_upload_dropbox);
        error(third, "The file could not be sent to Dropbox", files.get(0));
        press("Abort");
        until(() -> panel.getView().getParent() == null);
        WizardScreen.settle(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After Abort on file 0, file 1 is not sent again.
        assertFalse(new File(folder, files.get(1).getFileName()).exists());
    }

    /** Selects every found file with a long press and Select all, then taps the item; gives the dialog shown before. */
    private Dialog choose(int item) {
        // The dialog shown before the action is recorded, so error() can wait for a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        FoundFiles.longPress(activity, 0);
        // The long press starts the action mode whose menu offers Select all and the item.
        ScanActivity.getActionModeOf(activity).getMenu().performIdentifierAction(ViewIds.menu_item_select_all, 0);
        ScanActivity.getActionModeOf(activity).getMenu().performIdentifierAction(item, 0);
        return before;
    }

    /** Waits for the error dialog after the one given, showing the message and Retry, Skip and Abort for this file. */
    private Dialog error(Dialog before, String message, FileObject file) throws Exception {
        // Any earlier dialog fails the first check, so this waits for a newly created dialog that
        // is showing.
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        String shown = WizardScreen.describe(activity);
        assertTrue(shown, shown.startsWith("Error\n" + message + "\n"));
        assertTrue(shown, shown.contains("[Retry]") && shown.contains("[Skip]") && shown.contains("[Abort]"));
        // The panel still names the file that failed.
        assertEquals("Uploading " + file.getDisplayName(), panel.getMessage().toString());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the latest dialog's button with this label, runs the main looper and checks that the
     * dialog closed.
     */
    private void press(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), Button.class, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Lets the screen run until a read reaches block holdAt. */
    private boolean held() throws InterruptedException {
        // Up to 2000 tries of 10 ms each, about 20 seconds; between tries the main looper runs, so
        // work posted by the restore can go on.
        for (int i = 0; i < 2000; i++) {
            if (reached.tryAcquire(10, TimeUnit.MILLISECONDS)) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    /**
     * Returns the id of the first Drive entry with this title, or null if none; it iterates over a
     * copy of the values.
     */
    private static String idOf(DriveServer drive, String title) {
        for (Map<String, Object> file : new ArrayList<>(drive.files.values())) {
            if (title.equals(file.get("title"))) {
                return (String) file.get("id");
            }
        }
        return null;
    }

    /**
     * Up to 2000 rounds of idling the main looper and sleeping 10 ms; on failure the message shows
     * the screen and the panel's state.
     */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(WizardScreen.describe(activity) + panel.getMessage() + " " + panel.getProgress() + "/" + panel.getMax(),
                done.getAsBoolean());
    }

    /**
     * Depth-first search returning the first match in pre-order. A null text matches any view of
     * the type; otherwise the view is cast to TextView, so a text is only given for TextView
     * types.
     */
    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V child = find(((ViewGroup) view).getChildAt(i), type, text);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
