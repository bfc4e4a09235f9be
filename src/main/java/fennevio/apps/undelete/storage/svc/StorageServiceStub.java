/*
 * Binder base for the service side, registering itself under the interface descriptor so
 * same-process callers get the object directly. asStorageService returns that local object when
 * one exists, and otherwise wraps the binder in a proxy. onTransact unpacks each numbered call and
 * runs the matching method implemented by the subclass. It writes a no-exception marker before any
 * result, which is the layout the proxy reads back.
 */
package fennevio.apps.undelete.storage.svc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.IFileSystem;

import java.util.List;

public abstract class StorageServiceStub extends Binder implements IStorageService {
    public StorageServiceStub() {
        // Needed so that queryLocalInterface can find this object within the same process.
        attachInterface(this, "fennevio.apps.undelete.storage.svc.IStorageService");
    }

    public static IStorageService asStorageService(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("fennevio.apps.undelete.storage.svc.IStorageService");
        if ((iInterface != null) && ((iInterface instanceof IStorageService))) {
            return (IStorageService)iInterface;
        }
        return new StorageServiceProxy(binder);

    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int version;
        List<StorageVolume> volumes;
        IFileSystem fs;
        switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);

            // Answers the standard descriptor query with the interface name.
            case INTERFACE_TRANSACTION:
                reply.writeString("fennevio.apps.undelete.storage.svc.IStorageService");
                return true;

            case 1:
                // enforceInterface throws when the parcel's leading token does not match this
                // descriptor, so mismatched callers never reach the method.
                data.enforceInterface("fennevio.apps.undelete.storage.svc.IStorageService");
                version = getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;

            case 2:
                data.enforceInterface("fennevio.apps.undelete.storage.svc.IStorageService");
                volumes = getVolumes2();
                reply.writeNoException();
                reply.writeTypedList(volumes);
                return true;

            case 3:
                data.enforceInterface("fennevio.apps.undelete.storage.svc.IStorageService");
                StorageVolume volume;
                if (0 != data.readInt()) {
                    volume = StorageVolume.CREATOR.createFromParcel(data);
                } else {
                    volume = null;
                }
                fs = openFileSystem2(volume);
                reply.writeNoException();
                IBinder binder;
                // A null file system is sent as a null binder.
                if (fs != null) {
                    binder = fs.asBinder();
                } else {
                    binder = null;
                }
                reply.writeStrongBinder(binder);
                return true;

            case 4:
                data.enforceInterface("fennevio.apps.undelete.storage.svc.IStorageService");
                shutdown();
                reply.writeNoException();
                return true;
        }

    }
}
