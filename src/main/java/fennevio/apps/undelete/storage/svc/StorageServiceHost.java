/*
 * Service object that runs inside the storage process. It keeps the package context so binders can
 * load app resources, and it gives each bind a new binder.
 */
package fennevio.apps.undelete.storage.svc;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import tiny.lib.root.BaseService;

public class StorageServiceHost extends BaseService {
    private Context context;
    /**
     * App package context, used by the binder for localized strings.
     */
    private Context packageContext;

    public StorageServiceHost(Context context, Context packageContext, int version) {
        super(context, version);
        this.context = context;
        this.packageContext = packageContext;
    }

    public Context getPackageContext() {
        return packageContext;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new StorageServiceBinder(this);
    }
}
