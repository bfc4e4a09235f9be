package fennevio.apps.undelete.ui;

import a.c_2;

import android.content.DialogInterface;

import tiny.lib.ext.android.ui.SelectDialogBuilder;
import tiny.lib.misc.blob.EventThreadState;

import fennevio.apps.undelete.util.FileSystemScanner;
import fennevio.apps.undelete.util.UndeleteConfig;

/**
 * The sort dialog's end: the chosen sort kind, and descending (first button) or ascending, go to
 * the config, the found files are sorted again and the sort-changed event goes out.
 */
@a.c.a.g
final class SortOrderCallback extends a.c.a.b<DialogInterface, a.aj> implements c_2 {
    final SelectDialogBuilder dialog;

    SortOrderCallback(SelectDialogBuilder dialog) {
        this.dialog = dialog;
    }

    public final void onChosen(int toggle) {
        UndeleteConfig config = UndeleteConfig.instance;
        // The chosen kind and order are stored before the re-sort, which reads them from the
        // config.
        config.setSortType(dialog.getSelectedItem());
        // Toggle 0, the first button, means descending; any other value means ascending.
        config.setSortOrder(toggle == 0 ? config.getOrderDesc() : config.getOrderAsc());
        // Sorted before the event goes out, so listeners see the new order.
        FileSystemScanner.holder.getInstance().updateSortOrder();
        EventThreadState.send(ScanActivity.sortChangedEvent);
    }

    @Override
    public Object a(Object receiver, Object toggle) {
        onChosen((Integer) toggle);
        return a.aj.b;
    }
}
