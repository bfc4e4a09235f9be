/*
 * Receives a new file list for one tab, stores the value a.n.c derives from it as that tab's
 * count, and redraws the pager header so the tab title shows the new value.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.FileList;
import fennevio.apps.undelete.ui.base.TabTitle;

import java.util.Collection;

@a.c.a.g
final class FileListChangeListener extends a.c.a.c<a.aj> implements a.f {

    final ScanActivity activity;
    final TabTitle adapter;

    public final void onResult(FileList<FileObject> it) {
        a.c.a.d.b(it, "it");
        this.adapter.setCount(a.n.c(it));
        // Without this invalidate the header keeps drawing the old count.
        ScanActivity.getPagerHeaderOf(this.activity).invalidate();
    }

    FileListChangeListener(ScanActivity activity, TabTitle adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object arg) {
        onResult((FileList) arg);
        return a.aj.b;
    }
}
