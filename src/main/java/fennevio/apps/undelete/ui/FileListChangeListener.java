package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.ItemList;
import fennevio.apps.undelete.ui.base.TabAdapter;

import java.util.Collection;

@a.c.a.g
final class FileListChangeListener extends a.c.a.c<a.aj> implements a.f {

    final ScanActivity activity;
    final TabAdapter adapter;

    public final void onResult(ItemList<FileObject> it) {
        a.c.a.d.b(it, "it");
        this.adapter.setCount(a.n.c((Collection) it));
        // The header is invalidated so the new count is redrawn.
        ScanActivity.getPagerHeader(this.activity).invalidate();
    }

    FileListChangeListener(ScanActivity activity, TabAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object arg) {
        onResult((ItemList) arg);
        return a.aj.b;
    }
}
