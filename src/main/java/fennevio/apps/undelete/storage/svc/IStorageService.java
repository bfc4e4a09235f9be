/*
 * Contract between the app and the storage service process: list mounted block-device volumes,
 * open one as a file system, query the protocol version, and stop the service.
 */
package fennevio.apps.undelete.storage.svc;

import android.os.IInterface;
import android.os.RemoteException;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.IFileSystem;

import java.util.List;

public interface IStorageService extends IInterface {
    public List<StorageVolume> getVolumes2();
    public IFileSystem openFileSystem2(StorageVolume volume) throws RemoteException;
    public int getVersion() throws RemoteException;
    public void shutdown() throws RemoteException;
}
