package fennevio.apps.undelete.storage.svc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.FileSystemStub;

import java.util.List;

class StorageServiceProxy implements IStorageService {

    private IBinder remote;

    StorageServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public int getVersion()
        throws RemoteException
    {
        int version = 0;

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("fennevio.apps.undelete.storage.svc.IStorageService");
            this.remote.transact(1, data, reply, 0);
            // Rethrows any exception the service side recorded, before the version is read.
            reply.readException();
            version = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return version;
    }

    @Override
    public List<StorageVolume> getVolumes2() {
        try {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("fennevio.apps.undelete.storage.svc.IStorageService");
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // Rebuilds the list from the typed list the stub wrote, using the volume creator.
                return reply.createTypedArrayList(StorageVolume.CREATOR);
            } finally {
                reply.recycle();
                data.recycle();
            }

        } catch (Throwable t) {
            // Rethrows whatever failed, a RemoteException included, without wrapping it, since
            // this interface method declares no exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public IFileSystem openFileSystem2(StorageVolume volume)
        throws RemoteException
    {
        IFileSystem fs = null;

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("fennevio.apps.undelete.storage.svc.IStorageService");
            // A leading 1 or 0 marks whether a volume follows. The stub reads the same flag before
            // deciding whether to unparcel a volume.
            if (volume != null) {
                data.writeInt(1);
                volume.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            // The returned binder is turned into a file-system interface through the file-system
            // stub.
            fs = FileSystemStub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }

        return fs;
    }

    @Override
    public void shutdown()
        throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("fennevio.apps.undelete.storage.svc.IStorageService");
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
