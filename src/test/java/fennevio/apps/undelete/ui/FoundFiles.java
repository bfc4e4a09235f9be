package fennevio.apps.undelete.ui;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import fennevio.apps.undelete.storage.DeepScanFileObject;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.fragments.FileListFragment;
import fennevio.apps.undelete.util.FileSystemScanner;

import org.robolectric.Robolectric;

/** The scan screen on a volume, with found (deleted) files put into its All tab and their kind's tab. */
final class FoundFiles {
    private FoundFiles() {
    }

    static ScanActivity open() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class,
                ScanActivityIntents.create().createIntent(new StorageVolume("none", "/none", "ext4"))).setup().get();
        WizardScreen.settle(activity);
        return activity;
    }

    static void found(ScanActivity activity, FileObject... files) {
        FileSystemScanner scanner = FileSystemScanner.holder.getInstance();
        for (FileObject file : files) {
            // The OTHER list backs the All tab, so every file goes there.
            scanner.getFileLists().get(FileKind.OTHER).add(file);
            // A file of kind OTHER is added once, not twice to the same list.
            if (file.getFileType().category != FileKind.OTHER) {
                scanner.getFileLists().get(file.getFileType().category).add(file);
            }
        }
        // Settling lets the tabs show the added files.
        WizardScreen.settle(activity);
    }

    /** A deleted file found by the deep scan at this block, in this scan order. */
    static FileObject file(long block, int order, FileType type, long size, long accessed) {
        DeepScanFileObject file = new DeepScanFileObject(block, 0);
        file.setName("f" + order);
        // The options field carries the scan order.
        file.setOptions(order);
        file.setFileType(type);
        file.setSize(size);
        file.setAccessedTime(accessed);
        return file;
    }

    static FileListFragment allTab(ScanActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The All tab is the list fragment whose type argument is OTHER.
            if (fragment instanceof FileListFragment
                    && fragment.getArguments().getInt(FileListFragment.Companion.getArgType()) == FileKind.OTHER) {
                return (FileListFragment) fragment;
            }
        }
        throw new AssertionError("no All tab");
    }

    /** A long press on a row of the All tab, which starts the selection. */
    static void longPress(ScanActivity activity, int row) {
        ListView list = (ListView) allTab(activity).getView().findViewById(android.R.id.list);
        // The listener is called directly, with no row view, as a long press on that position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
    }
}
