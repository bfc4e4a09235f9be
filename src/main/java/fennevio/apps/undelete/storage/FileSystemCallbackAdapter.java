package fennevio.apps.undelete.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder side of FileSystemCallback: listeners extend it, file systems call it through asInterface. */
public abstract class FileSystemCallbackAdapter extends Binder implements FileSystemCallback {

    static final String element = "fennevio.apps.undelete.storage.FileSystemCallback";
    static final int    TRANSACTION_ON_PROGRESS   = (IBinder.FIRST_CALL_TRANSACTION);
    static final int    TRANSACTION_ON_FILE_FOUND = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int    TRANSACTION_ON_ERROR      = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int    TRANSACTION_ON_FINISHED   = (IBinder.FIRST_CALL_TRANSACTION + 3);

    public FileSystemCallbackAdapter() {
        this.attachInterface(this, element);
    }

    public static FileSystemCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(element);
        if (iin != null && iin instanceof FileSystemCallback) {
            return (FileSystemCallback) iin;
        }
        return new FileSystemCallbackProxy(obj);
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

            case TRANSACTION_ON_PROGRESS: {
                data.enforceInterface(element);
                final int percent = data.readInt();
                onProgress(percent, data.readString());
                reply.writeNoException();
                return true;
            }

            case TRANSACTION_ON_FILE_FOUND:
                data.enforceInterface(element);
                onFileFound(data.readInt() != 0 ? FileObject.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;

            case TRANSACTION_ON_ERROR: {
                data.enforceInterface(element);
                final int errorCode = data.readInt();
                onError(errorCode, data.readString());
                reply.writeNoException();
                return true;
            }

            case TRANSACTION_ON_FINISHED:
                data.enforceInterface(element);
                onFinished();
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
