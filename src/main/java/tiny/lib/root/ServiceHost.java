package tiny.lib.root;

import android.app.ActivityThread;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.ServiceManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Where root services live: the system's service registry and the process a SystemServiceRunner
 * runs in. This is the device's (su starts app_process, ServiceManager holds the binders); a host
 * that the environment names in META-INF/services/tiny.lib.root.ServiceHost takes its place.
 */
public class ServiceHost {
    private static ServiceHost instance;

    public static synchronized ServiceHost get() {
        if (instance == null) {
            // The first host named in a service file is used and any others are ignored; the host
            // is chosen once and kept for the process.
            Iterator<ServiceHost> hosts = ServiceLoader.load(ServiceHost.class, ServiceHost.class.getClassLoader()).iterator();
            instance = hosts.hasNext() ? hosts.next() : new ServiceHost();
        }
        return instance;
    }

    /** The binder published under name, or null. */
    public IBinder getService(String name) {
        return ServiceManager.getService(name);
    }

    public void addService(String name, IBinder binder) {
        ServiceManager.addService(name, binder);
    }

    /** Starts SystemServiceRunner.main(args) as root in a process of its own, from the app's package. */
    public void start(Context context, String[] args) throws IOException {
        // CLASSPATH points app_process at the app's APK so SystemServiceRunner can be loaded; exec
        // replaces the shell with it.
        StringBuilder command = new StringBuilder("CLASSPATH=").append(context.getApplicationInfo().sourceDir)
                .append(" exec app_process /system/bin ").append(SystemServiceRunner.class.getName());
        // Arguments are joined unquoted, so none may hold spaces or shell characters.
        for (String arg : args) {
            command.append(' ').append(arg);
        }
        // This returns once su is launched, before the service is registered, so callers poll for
        // it.
        Runtime.getRuntime().exec(new String[] {"su", "-c", command.toString()});
    }

    /** Sets up the runner's process (its main looper) and returns the system's Context. */
    public Context prepareProcess() {
        // prepareMainLooper throws when called a second time, so this runs once per process.
        Looper.prepareMainLooper();
        return ActivityThread.systemMain().getSystemContext();
    }
}
