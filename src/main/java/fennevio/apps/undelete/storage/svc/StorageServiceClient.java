/*
 * App-side handle to the storage service, shared through a single holder instance. It tells the
 * base class the service name, how to turn a binder into the interface, the minimum accepted
 * version, and the runner class that starts the service. It then forwards volume listing,
 * file-system opening and shutdown to the remote interface.
 */
package fennevio.apps.undelete.storage.svc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.IFileSystem;

import java.util.List;

import tiny.lib.root.ServiceStub;

public class StorageServiceClient extends ServiceStub {
    @Override
    protected String getServiceName() {
        return "undel_storage_svc";
    }

    @Override
    protected IInterface asInterface(IBinder binder) {
        return asStorageService(binder);
    }

    @Override
    protected int getMinVersion() {
        return 1;
    }

    @Override
    public int getServiceVersion(IInterface service) {
        return queryVersion((IStorageService)service);
    }

    /**
     * A failed remote call yields version 0, which is below the minimum version of 1.
     */
    public int queryVersion(IStorageService service) {
        try {
            return service.getVersion();
        } catch (RemoteException e) {
        }
        return 0;
    }

    @Override
    protected Class<?> getServiceClass() {
        return StorageServiceRunner.class;
    }

    protected IStorageService asStorageService(IBinder binder) {
        return StorageServiceStub.asStorageService(binder);
    }

    public StorageServiceClient(boolean b) {
		super(b);
	}

    public static StorageServiceClient getInstance() {
    	return StorageServiceHolder.instance;
    }

    public List<StorageVolume> getVolumes() {
    	IStorageService service = (IStorageService)getService();
		return service.getVolumes2();
	}

    public IFileSystem openFileSystem(StorageVolume volume) throws RemoteException {
        return ((IStorageService)getService()).openFileSystem2(volume);
	}

	public void shutdown() {
		// Shutdown is attempted only when the service is already available or can be fetched now.
		// A RemoteException, which the process killing itself can cause, is ignored.
		if (isServiceAvailable() || fetchService() != null)
		    try {
		        ((IStorageService)getService()).shutdown();
			} catch (RemoteException e) {
			}
	}
}
