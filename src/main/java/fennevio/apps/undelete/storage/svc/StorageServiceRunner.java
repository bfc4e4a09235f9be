/*
 * Entry point for the separate storage service process, driven by the shared runner base class.
 * Before handing control to the base main loop, it sets up logging and loads the native libraries.
 * It also tells the base class how to name, convert, version, create and stop the service.
 */
package fennevio.apps.undelete.storage.svc;

import android.app.Service;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import tiny.lib.log.TinyLog;
import tiny.lib.root.SystemServiceRunner;

public class StorageServiceRunner extends SystemServiceRunner {
    @Override
    protected void stopService(IInterface iInterface) {
        killProcess((IStorageService) iInterface);
    }

    @Override
    protected int getServiceVersion(IInterface iInterface) {
        return getProtocolVersion((IStorageService) iInterface);
    }

    @Override
    protected String getServiceName() {
        return "undel_storage_svc";
    }

    @Override
    protected IInterface asInterface(IBinder iBinder) {
        return asStorageService(iBinder);
    }

    @Override
    public boolean onMain(String[] args) {
        TinyLog.tag = "Undeleter";
        TinyLog.setLevel(20);
        // These libraries are loaded ahead of super.onMain, so native methods such as the
        // block-device calls can bind once the service starts.
        loadLibrary("gnustl_shared");
        loadLibrary("ext2_uuid_c");
        loadLibrary("ext2_blkid_c");
        loadLibrary("ext2_e2p_c");
        loadLibrary("ext2_com_err_c");
        loadLibrary("ext2fs_c");
        loadLibrary("diskio");
        loadLibrary("FreeImage");

        return super.onMain(args);
    }

    protected IStorageService asStorageService(IBinder binder) {
        return StorageServiceStub.asStorageService(binder);
    }

    protected int getProtocolVersion(IStorageService service) {
        return 1;
    }

    @Override
    protected Service createService(Context context, int version) {
        return new StorageServiceHost(context, getPackageContext(), 1);
    }

    /**
     * Stops the service by killing the current process.
     */
    protected void killProcess(IStorageService service) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
