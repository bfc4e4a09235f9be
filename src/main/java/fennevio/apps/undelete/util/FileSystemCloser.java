package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.IFileSystem;

@a.c.a.g
final class FileSystemCloser extends a.c.a.c<a.aj> implements a.e_2 {
    /**
     * Holds the scanner whose tracked file systems get stopped.
     */
    final FileSystemScanner owner;

    /**
     * Each file system is handled separately. An exception from one is swallowed, so the rest
     * still get resume and stop.
     */
    public final void closeFileSystems() {
        for (IFileSystem fileSystem : FileSystemScanner.openFileSystemsOf(owner)) {
            try {
                fileSystem.resume();
                fileSystem.stop();
            } catch (Exception e) {
            }
        }
    }

    FileSystemCloser(FileSystemScanner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object a() {
        closeFileSystems();
        return a.aj.b;
    }
}
