// Stands in for the device's root process host (su starting app_process) and its service registry (ServiceManager).
package tiny.lib.root;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import tiny.lib.misc.context.AppContext;

/**
 * Runs a service's SystemServiceRunner.main on a thread of this process, whose Context is the
 * app's, and keeps published binders in a map of this process. setDown(true) stands for a device
 * where root processes can't run: the running services end and none is found or started until
 * setDown(false).
 */
public class ThreadServiceHost extends ServiceHost {
    private final Map<String, IBinder> services = new ConcurrentHashMap<String, IBinder>();
    private final List<Looper> loopers = new CopyOnWriteArrayList<Looper>();
    private volatile boolean down;

    public void setDown(boolean down) {
        this.down = down;
        if (down) {
            services.clear();
            for (Looper looper : loopers) {
                looper.quit();
            }
            loopers.clear();
        }
    }

    @Override
    public IBinder getService(String name) {
        return services.get(name);
    }

    @Override
    public void addService(String name, IBinder binder) {
        services.put(name, binder);
    }

    @Override
    public void start(Context context, final String[] args) throws IOException {
        if (down) {
            throw new IOException("su: app_process: cannot run");
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemServiceRunner.main(args);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }, args[0]);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public Context prepareProcess() {
        Looper.prepare();
        loopers.add(Looper.myLooper());
        return AppContext.getContext();
    }
}
