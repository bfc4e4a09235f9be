package fennevio.apps.undelete.storage;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls a FileSystemCallbackAdapter in another process; a failed call is dropped. */
final class FileSystemCallbackProxy implements FileSystemCallback {

    private final IBinder remote;

    FileSystemCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onProgress(int percent, String message) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FileSystemCallbackAdapter.element);
        data.writeInt(percent);
        data.writeString(message);
        call(FileSystemCallbackAdapter.TRANSACTION_ON_PROGRESS, data);
    }

    @Override
    public void onFileFound(FileObject file) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FileSystemCallbackAdapter.element);
        if (file != null) {
            data.writeInt(1);
            file.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        call(FileSystemCallbackAdapter.TRANSACTION_ON_FILE_FOUND, data);
    }

    @Override
    public void onError(int code, String message) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FileSystemCallbackAdapter.element);
        data.writeInt(code);
        data.writeString(message);
        call(FileSystemCallbackAdapter.TRANSACTION_ON_ERROR, data);
    }

    @Override
    public void onFinished() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FileSystemCallbackAdapter.element);
        call(FileSystemCallbackAdapter.TRANSACTION_ON_FINISHED, data);
    }

    private void call(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // the listener is gone
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
