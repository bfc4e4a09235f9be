package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.ui.base.FileList;

import java.util.List;

/**
 * Takes the found files in batches on the scanner's handler thread: each new record id is kept once,
 * tied to the file system it came from, numbered by its place in the current list, and added to
 * the list of all files and to the list of its kind.
 */
@a.c.a.g
final class ScanResultHandler extends a.c.a.c<a.aj> implements a.f {
    final FileSystemScanner owner;
    final IFileSystem fileSystem;

    public final void onFiles(List<FileObject> files) {
        for (FileObject file : files) {
            // Skips nulls and any record id already seen, so a file found twice is listed once.
            if (file == null || !FileSystemScanner.seenIdsOf(owner).add(Long.valueOf(file.getRecordId()))) {
                continue;
            }
            file.setFileSystem(fileSystem);
            // The number is the file's index in the current list, taken before the add: the first
            // file gets 0.
            file.setOptions(owner.getCurrentFiles().size());
            owner.getCurrentFiles().add(file);
            // The OTHER list takes every file, so a kind list is added to only when the kind
            // differs, which avoids a duplicate entry.
            owner.getFileLists().get(FileKind.OTHER).add(file);
            int kind = file.getFileType().category;
            FileList<FileObject> kindList = owner.getFileLists().get(kind);
            // A kind with no list of its own is skipped.
            if (kind != FileKind.OTHER && kindList != null) {
                kindList.add(file);
            }
        }
    }

    ScanResultHandler(FileSystemScanner owner, IFileSystem fileSystem) {
        super();
        this.owner = owner;
        this.fileSystem = fileSystem;
    }

    @Override
    public Object a(Object files) {
        onFiles((List<FileObject>) files);
        return a.aj.b;
    }
}
