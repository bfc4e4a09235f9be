package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.FileList;

import java.util.Comparator;
import java.util.List;

/**
 * On the handler thread: the last comparator of a batch becomes the sort order of the scanner and
 * of every result list.
 */
@a.c.a.g
final class SortOrderHandler extends a.c.a.c<a.aj> implements a.f {
    final FileSystemScanner owner;

    public final void applySortOrder(List<Comparator<FileObject>> orders) {
        // An empty batch leaves the current order unchanged.
        if (orders.isEmpty()) {
            return;
        }
        // Later comparators supersede earlier ones, so only the newest in the batch is applied.
        Comparator<FileObject> order = orders.get(orders.size() - 1);
        FileSystemScanner.setSortOrder(owner, order);
        // Every list is sorted, including the OTHER list that holds all files.
        for (int index = 0; index < owner.getFileLists().size(); index++) {
            FileList<FileObject> fileList = owner.getFileLists().valueAt(index);
            fileList.sort(order);
        }
    }

    SortOrderHandler(FileSystemScanner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object a(Object orders) {
        applySortOrder((List<Comparator<FileObject>>) orders);
        return a.aj.b;
    }
}
