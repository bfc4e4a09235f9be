package fennevio.apps.undelete.storage;

/** A device opened by native code, known by the handle that code gave it. */
public abstract class NativeFileSystem {
    protected long handle;

    protected NativeFileSystem(long handle) {
        this.handle = handle;
    }
}
