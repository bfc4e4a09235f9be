package fennevio.apps.undelete.ui;

import java.io.File;

/**
 * Adds one listed entry to the folder list on the UI thread, unless another folder was opened
 * meanwhile.
 */
@a.c.a.g
final class AddFileRunnable implements Runnable {
    final FSListActivity.FSFileObject item;
    final FileListLoader loader;

    @Override
    public final void run() {
        // Checked when this runs, not when it was posted, so an entry from a folder left meanwhile
        // is dropped.
        if (new File(loader.activity.getCurrentDir()).equals(item.getFile().getParentFile())) {
            loader.activity.getAdapter().add(item);
        }
    }

    AddFileRunnable(FSListActivity.FSFileObject item, FileListLoader loader) {
        this.item = item;
        this.loader = loader;
    }
}
