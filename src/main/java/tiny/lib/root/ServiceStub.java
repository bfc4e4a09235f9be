package tiny.lib.root;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.context.AppContext;

/**
 * The app's side of a root service: finds its binder by name in the registry, checks its version,
 * and starts getServiceClass() as root when none runs. cancel() abandons the service (a wait for it
 * ends) until prepare().
 */
public abstract class ServiceStub {
    /** How long a started service may take to appear, in 100 ms steps. */
    private static final int START_STEPS = 300;
    protected final boolean debug;
    /**
     * Volatile so that cancel() on another thread is seen by getService() and
     * isServiceAvailable().
     */
    private volatile IInterface service;
    private volatile boolean cancelled;

    public ServiceStub(boolean debug) {
        this.debug = debug;
    }

    protected abstract String getServiceName();

    protected abstract IInterface asInterface(IBinder binder);

    protected abstract int getMinVersion();

    public abstract int getServiceVersion(IInterface service);

    protected abstract Class<?> getServiceClass();

    /** Whether the service found before still lives. */
    public boolean isServiceAvailable() {
        IInterface current = service;
        // pingBinder is false once the process hosting the service has died.
        return current != null && current.asBinder().pingBinder();
    }

    /** The registered service of at least getMinVersion(), without starting one; else null. */
    public IInterface fetchService() {
        IBinder binder = ServiceHost.get().getService(getServiceName());
        // A registered binder whose process has died counts as no service.
        if (binder == null || !binder.pingBinder()) {
            return null;
        }
        IInterface found = asInterface(binder);
        int version = getServiceVersion(found);
        if (debug) {
            TinyLog.debug("ServiceStub", "%s: found version %d", getServiceName(), version);
        }
        // An older service counts as missing, so getService() goes on to start one.
        if (version < getMinVersion()) {
            return null;
        }
        // Only a service that passed the version check is cached.
        service = found;
        return found;
    }

    /** The service; starts it as root and waits for it when none runs. Throws when it can't be had. */
    public synchronized IInterface getService() {
        // The method is synchronized, so concurrent callers start the root process at most once; a
        // later caller reuses the cached service.
        IInterface found = service;
        if (found != null && found.asBinder().pingBinder()) {
            return found;
        }
        found = cancelled ? null : fetchService();
        if (found == null && !cancelled) {
            Context context = AppContext.getContext();
            try {
                // The runner gets the service class, the package and the minimum version, in that
                // order.
                ServiceHost.get().start(context, new String[] {getServiceClass().getName(), context.getPackageName(), String.valueOf(getMinVersion())});
                // At most 300 polls 100 ms apart, about 30 s; polling stops early once the service
                // is found or cancel() is called.
                for (int i = 0; found == null && !cancelled && i < START_STEPS; i++) {
                    Thread.sleep(100L);
                    found = fetchService();
                }
            } catch (Exception e) {
                // A failed start or an interrupted wait is logged; found stays null, so the call
                // throws below.
                TinyLog.warn("ServiceStub", "%s: start failed", e, getServiceName());
            }
        }
        if (found == null) {
            throw new IllegalStateException("Service " + getServiceName() + " is not available");
        }
        return found;
    }

    /** Lets getService() find or start the service again after cancel(). */
    public void prepare() {
        cancelled = false;
    }

    /** Abandons the service: a wait for it ends, and getService() fails until prepare(). */
    public void cancel() {
        // A running getService() sees this at its next 100 ms step and throws.
        cancelled = true;
        service = null;
    }
}
