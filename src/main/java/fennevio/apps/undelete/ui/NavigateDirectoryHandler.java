/*
 * Called with a chosen directory, it ends any open action mode and exports the captured files into
 * the path that FileSystemScanner's getParentPath returns for that directory.
 */
package fennevio.apps.undelete.ui;

import android.support.v7.view.ActionMode;

import java.io.File;
import java.util.List;

import fennevio.apps.undelete.util.FileSystemScanner;

@a.c.a.g
final class NavigateDirectoryHandler extends a.c.a.c<a.aj> implements a.f {

    final ScanActivity activity;
    final List files;

    public final void onDirectoryChosen(String directory) {
        ActionMode actionMode = ScanActivity.getActionModeOf(this.activity);
        if (actionMode != null) {
            actionMode.finish();
        }
        // The target is whatever getParentPath yields for directory, wrapped in a File, and not
        // the chosen string itself.
        this.activity.exportFiles(new File(FileSystemScanner.holder.getInstance().getParentPath(directory)), this.files);
    }

    NavigateDirectoryHandler(ScanActivity scanActivity, List list) {
        this.activity = scanActivity;
        this.files = list;
    }

    @Override
    public Object a(Object arg) {
        onDirectoryChosen((String) arg);
        return a.aj.b;
    }
}
