/*
 * Server side of the IFileSystem binder interface. Subclasses implement the methods, and
 * onTransact unpacks each incoming call by its transaction code, runs the matching method and
 * writes the result into the reply. asInterface gives callers an IFileSystem for a binder: the
 * object itself when it lives in this process, otherwise a FileSystemProxy around the binder. Each
 * handled call checks the interface token and writes the no-exception header before any result,
 * with booleans sent as 1 or 0.
 */
package fennevio.apps.undelete.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FileSystemStub extends Binder implements IFileSystem {

    /**
     * Interface token: enforceInterface rejects data that does not start with it, and
     * INTERFACE_TRANSACTION replies with it.
     */
    static final String           element = "fennevio.apps.undelete.storage.IFileSystem";
    /**
     * Codes run consecutively from IBinder.FIRST_CALL_TRANSACTION, which is 1, so READ_BLOCK is 8
     * and GET_BLOCK_SIZE is 14. Callers must send these same values, so renumbering breaks them.
     */
    static final int    TRANSACTION_ADD_CALLBACK   = (IBinder.FIRST_CALL_TRANSACTION);
    static final int    TRANSACTION_ADD_CALLBACK_W_FLAGS   = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int    TRANSACTION_START          = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int    TRANSACTION_STOP           = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int    TRANSACTION_PAUSE          = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int    TRANSACTION_RESUME         = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int    TRANSACTION_IS_RUNNING     = (IBinder.FIRST_CALL_TRANSACTION + 6);

    static final int    TRANSACTION_READ_BLOCK   = (IBinder.FIRST_CALL_TRANSACTION + 7);

    static final int    TRANSACTION_IS_RECOVERABLE     = (IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int    TRANSACTION_GET_FREE_SPACE     = (IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int    TRANSACTION_GET_STATUS         = (IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int    TRANSACTION_GET_VOLUME         = (IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int    TRANSACTION_REFRESH            = (IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int    TRANSACTION_GET_BLOCK_SIZE     = (IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int    TRANSACTION_IS_PAUSED          = (IBinder.FIRST_CALL_TRANSACTION + 14);

    /** Construct the stub and attach it to the interface. */
    public FileSystemStub() {
        // Registers this object under the token so queryLocalInterface in asInterface finds it in
        // the same process.
        this.attachInterface(this, element);
    }

    /**
     * Cast an IBinder object into an IFileSystem interface, generating
     * a proxy if needed.
     */
    public static IFileSystem asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A local object is returned as is, so its calls skip parceling entirely.
        IInterface iin = obj.queryLocalInterface(element);
        if (iin != null && iin instanceof IFileSystem) {
            return (IFileSystem)iin;
        }
        return new FileSystemProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {

            case INTERFACE_TRANSACTION:
                reply.writeString(element);
                return true;

            case TRANSACTION_ADD_CALLBACK:
                data.enforceInterface(element);
                FileSystemCallback vcb = FileSystemCallbackAdapter.asInterface(data.readStrongBinder());
                addCallback(vcb);
                reply.writeNoException();
                return true;

            case TRANSACTION_ADD_CALLBACK_W_FLAGS:
                data.enforceInterface(element);
                vcb = FileSystemCallbackAdapter.asInterface(data.readStrongBinder());
                // Same as ADD_CALLBACK, plus a flags int read after the binder.
                addCallbackWithFlags(vcb, data.readInt());
                reply.writeNoException();
                return true;

            case TRANSACTION_START:
                data.enforceInterface(element);
                start();
                reply.writeNoException();
                return true;

            case TRANSACTION_STOP:
                data.enforceInterface(element);
                stop();
                reply.writeNoException();
                return true;

            case TRANSACTION_PAUSE:
                data.enforceInterface(element);
                pause();
                reply.writeNoException();
                return true;

            case TRANSACTION_RESUME:
                data.enforceInterface(element);
                resume();
                reply.writeNoException();
                return true;

            case TRANSACTION_IS_RUNNING:
                data.enforceInterface(element);
                boolean res = isRunning();
                reply.writeNoException();
                reply.writeInt(res ? 1 : 0);
                return true;

            case TRANSACTION_IS_PAUSED:
                data.enforceInterface(element);
                // The result int follows the no-exception header, as in IS_RUNNING.
                reply.writeNoException();
                reply.writeInt(isPaused() ? 1 : 0);
                return true;

            case TRANSACTION_READ_BLOCK: {
                data.enforceInterface(element);
                final long offset   = data.readLong();
                final int length    = data.readInt();
                // The request carries only an offset and a length. The buffer is allocated here,
                // and a negative length gives null. For example, offset 4096 with length 512
                // returns the success flag and then the 512-byte array readBlock filled.
                final byte[] out    = length < 0 ? null : new byte[length];

                final boolean rc = readBlock(offset, out);
                reply.writeNoException();
                reply.writeInt(rc ? 1 : 0);
                // Parcel.writeByteArray writes a null array as length -1.
                reply.writeByteArray(out);
                return true;
            }

            case TRANSACTION_IS_RECOVERABLE: {
                data.enforceInterface(element);
                final boolean ok = isRecoverable(data.readLong());
                reply.writeNoException();
                reply.writeInt(ok ? 1 : 0);
                return true;
            }

            case TRANSACTION_GET_FREE_SPACE: {
                data.enforceInterface(element);
                // DeepScanFileObject uses this value as the end limit for deep-scan offsets.
                final long space = getFreeSpace();
                reply.writeNoException();
                reply.writeLong(space);
                return true;
            }

            case TRANSACTION_GET_STATUS: {
                data.enforceInterface(element);
                final int status = getStatus();
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            }

            case TRANSACTION_GET_VOLUME: {
                data.enforceInterface(element);
                final StorageVolume volume = getVolume();
                reply.writeNoException();
                // A 1 or 0 marker tells the reader whether a volume follows. Flag 1 is
                // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                if (volume != null) {
                    reply.writeInt(1);
                    volume.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            case TRANSACTION_REFRESH: {
                data.enforceInterface(element);
                refresh();
                reply.writeNoException();
                return true;
            }

            case TRANSACTION_GET_BLOCK_SIZE: {
                data.enforceInterface(element);
                final int blockSize = getBlockSize();
                reply.writeNoException();
                reply.writeInt(blockSize);
                return true;
            }
        }
        // Codes not handled above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
