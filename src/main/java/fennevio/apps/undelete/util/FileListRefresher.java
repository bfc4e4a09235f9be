/*
 * Runnable that rebuilds the filters of every FileSystemScanner file list. For each list it clears
 * the filters, adds an EmptyFileFilter when auto refresh is off, adds a LargeFileFilter when
 * lastChecked is positive, and then refreshes the list; refreshAsync posts it to the shared
 * handler.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.ui.base.FileList;

@a.c.a.g
final class FileListRefresher implements Runnable {
    final FileSystemScanner owner;

    @Override
    public final void run() {
        FileSystemScanner scanner = this.owner;
        int last = scanner.getFileLists().size() - 1;
        for (int index = 0; index <= last; index++) {
            FileList fileList = scanner.getFileLists().valueAt(index);
            a.c.a.d.a(fileList, "files.valueAt(i)");
            fileList.getFilters().clear();
            if (!UndeleteConfig.instance.isAutoRefresh()) {
                fileList.getFilters().add(new EmptyFileFilter());
            }
            if (UndeleteConfig.instance.getLastChecked() > 0) {
                fileList.getFilters().add(new LargeFileFilter());
            }
            fileList.refresh();
        }
    }

    FileListRefresher(FileSystemScanner owner) {
        this.owner = owner;
    }
}
