/*
 * Lays each test file at the next 512-byte boundary of an in-memory disk, reads it back through a
 * proxy IFileSystem and lists it among the scanner's current files, then opens PreviewActivity on
 * it. The tests check the picture, the text rows and the archive entry names. They also check the
 * no-preview text for other kinds and for an unreadable file. The last test saves a file and
 * checks the folder given in the save dialog, the bytes written there and the toast that opens
 * that folder.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.DeepScanFileObject;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.util.FileSystemScanner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The preview of found (deleted) files read from a disk image, and saving one from it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Grows with each add; every proxy reads this one stream, so a file added later is readable
     * through any of them.
     */
    private final ByteArrayOutputStream disk = new ByteArrayOutputStream();
    private final List<FileObject> found = FileSystemScanner.holder.getInstance().getCurrentFiles();

    {
        // Runs for each test instance, so files from an earlier test don't stay in the shared
        // list.
        found.clear();
    }

    @Test
    public void showsThePictureTheLinesAndTheEntryNames() throws Exception {
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the stream finishes the archive before its bytes are taken; the second entry is
        // left empty, since only names are checked.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write("x".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("photos/cat.jpg"));
        }
        FileObject picture = add(FileType.PNG, png.toByteArray());
        // Both kinds of line end split rows, and the final newline adds no empty row.
        FileObject text = add(FileType.TXT, "first line\r\nsecond line\n".getBytes("UTF-8"));
        FileObject archive = add(FileType.ZIP, zip.toByteArray());

        ImageView imageView = (ImageView) open(picture).findViewById(ViewIds.imagePreview);
        assertEquals(View.VISIBLE, imageView.getVisibility());
        assertEquals(4, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());
        assertEquals("[first line, second line]", rows(open(text)));
        assertEquals("[notes.txt, photos/cat.jpg]", rows(open(archive)));
    }

    @Test
    public void otherKindsAndUnreadableFilesShowTheNoPreviewText() throws Exception {
        FileObject unreadable = add(FileType.TXT, "lost".getBytes("UTF-8"));
        unreadable.setRecordId(1000);
        // A PDF with a well-formed header still gets no preview.
        for (FileObject file : new FileObject[] {add(FileType.PDF, "%PDF-1.4".getBytes("UTF-8")), unreadable}) {
            PreviewActivity activity = open(file);
            TextView none = (TextView) activity.findViewById(ViewIds.noPreviewText);
            assertEquals(View.VISIBLE, none.getVisibility());
            assertEquals("No preview for this file", none.getText().toString());
        }
    }

    @Test
    public void saveWritesTheFileByteForByteAndItsToastOpensTheFolder() throws Exception {
        // 1300 bytes span three blocks, the last one only partly, so the saved copy must stop at
        // the size, not at the block's end.
        byte[] bytes = new byte[1300];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        PreviewActivity activity = open(add(FileType.MP3, bytes));
        shadowOf(activity).clickMenuItem(ViewIds.menu_item_save);
        File dir = new File(tmp.getRoot(), "restored");
        // The folder does not exist yet; the path is typed with a trailing slash.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(dir.getPath() + "/");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView toast = null;
        // The restore finishes off the main thread. Up to 500 rounds of 10 ms, about five seconds,
        // each run the posted tasks and look for the toast's text inside the activity's content
        // view.
        for (int i = 0; i < 500 && toast == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            toast = find(activity.findViewById(android.R.id.content), TextView.class, "File restored. Tap to open the folder");
        }

        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "restored_file_0.mp3").toPath()));
        toast.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FSListActivity.class.getName(), next.getComponent().getClassName());
        // getPath gives no trailing slash, so the extra must be the folder without the slash typed
        // in the dialog.
        assertEquals(dir.getPath(), next.getStringExtra(FSListActivity.EXTRA_DIR));
    }

    /** A deleted file at the next 512-byte block of the disk image. */
    private FileObject add(FileType type, byte[] bytes) throws Exception {
        // The block index is read before writing, so it is where this file starts.
        DeepScanFileObject file = new DeepScanFileObject(disk.size() / 512, 0);
        disk.write(bytes);
        // Pads to the next boundary: 1300 bytes get 236 zeros, reaching 1536. A size already on a
        // boundary gets a whole zero block, since 512 - 0 is 512.
        disk.write(new byte[512 - disk.size() % 512]);
        file.setFileType(type);
        file.setSize(bytes.length);
        file.setFileSystem(fileSystem());
        // Options hold the file's index in the found list.
        file.setOptions(found.size());
        found.add(file);
        return file;
    }

    private IFileSystem fileSystem() {
        return (IFileSystem) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IFileSystem.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBlockSize": return 512;
                        // A large fixed free space, 2^20 blocks, unrelated to the disk's size.
                        case "getFreeSpace": return 1L << 20;
                        case "readBlock":
                            // A block starting at or past the end reads false. The disk always
                            // ends on a whole block, so any block before the end copies a full 512
                            // bytes.
                            if ((Long) args[0] * 512 >= disk.size()) {
                                return false;
                            }
                            System.arraycopy(disk.toByteArray(), (int) ((Long) args[0] * 512), args[1], 0, 512);
                            return true;
                        // Other boolean methods answer false; all other methods get null.
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    private PreviewActivity open(FileObject file) {
        Intent intent = PreviewIntents.newInstance().createIntent(file, null);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        WizardScreen.settle(activity);
        return activity;
    }

    private static String rows(PreviewActivity activity) {
        ListView list = (ListView) activity.findViewById(ViewIds.textPreview);
        assertEquals(View.VISIBLE, list.getVisibility());
        ListAdapter adapter = list.getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows.toString();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        return find(view, type, null);
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Searches depth first in child order, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V child = find(((ViewGroup) view).getChildAt(i), type, text);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
