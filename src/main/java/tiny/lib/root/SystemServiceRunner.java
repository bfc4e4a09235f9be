package tiny.lib.root;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import tiny.lib.log.TinyLog;

/**
 * The root process of a service: main(args) takes the runner class, the app's package and the
 * version the client wants; onMain publishes the service's binder under getServiceName() and
 * serves until the process ends.
 */
public abstract class SystemServiceRunner {
    private String packageName;
    private Context systemContext;
    private Context packageContext;

    public static void main(String[] args) throws Exception {
        // args[0] names a runner class with a public no-argument constructor. onMain gets the
        // rest, e.g. {"x.Runner", "pkg", "3"} gives {"pkg", "3"}.
        SystemServiceRunner runner = (SystemServiceRunner) Class.forName(args[0]).newInstance();
        runner.packageName = args[1];
        runner.onMain(Arrays.copyOfRange(args, 1, args.length));
    }

    protected abstract void stopService(IInterface service);

    protected abstract int getServiceVersion(IInterface service);

    protected abstract String getServiceName();

    protected abstract IInterface asInterface(IBinder binder);

    protected abstract Service createService(Context context, int version);

    /** args: the app's package, the wanted version. False when a running instance already serves it. */
    public boolean onMain(String[] args) {
        // args[1] must be a decimal integer; anything else throws NumberFormatException before
        // anything is published.
        int version = Integer.parseInt(args[1]);
        ServiceHost host = ServiceHost.get();
        IBinder running = host.getService(getServiceName());
        // A name still registered with a dead binder counts as free, so a new instance replaces
        // it.
        if (running != null && running.pingBinder()) {
            IInterface service = asInterface(running);
            // An equal or newer running version is kept as it is. Only an older one is stopped and
            // replaced.
            if (getServiceVersion(service) >= version) {
                return false;
            }
            // The old instance is stopped before the new binder goes in under the same name.
            stopService(service);
        }
        Service service = createService(getSystemContext(), version);
        host.addService(getServiceName(), service.onBind(new Intent()));
        TinyLog.info("SystemServiceRunner", "published " + getServiceName());
        // Blocks for the life of the process, so the true below is only reached if the loop ends.
        Looper.loop();
        return true;
    }

    /**
     * Loads a native library of the app: a root process has not the app's library path, so it is
     * taken from the package's library folder, else from the process's library path.
     */
    protected void loadLibrary(String name) {
        try {
            // The file name is mapped for the platform, e.g. "foo" gives "libfoo.so" on Android.
            File file = new File(getPackageContext().getApplicationInfo().nativeLibraryDir, System.mapLibraryName(name));
            if (file.isFile()) {
                System.load(file.getPath());
            } else {
                System.loadLibrary(name);
            }
        } catch (UnsatisfiedLinkError e) {
            // A library that cannot be loaded is only logged and the call returns normally.
            TinyLog.warn("SystemServiceRunner", "loadLibrary(%s)", e, name);
        }
    }

    /** The app's Context (its resources, code and files) inside the root process. */
    public Context getPackageContext() {
        if (packageContext == null) {
            try {
                // The code flag gives the context a class loader for the app's own classes.
                packageContext = getSystemContext().createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown or uninstalled package name ends the process's setup here.
                throw new IllegalStateException(e);
            }
        }
        return packageContext;
    }

    private Context getSystemContext() {
        if (systemContext == null) {
            // Made once and cached; createService and the package context are both built from it.
            systemContext = ServiceHost.get().prepareProcess();
        }
        return systemContext;
    }
}
