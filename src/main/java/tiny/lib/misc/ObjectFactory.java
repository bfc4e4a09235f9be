/*
 * Holds the process-wide application context and main-thread handler, and a registry of lazily
 * created singletons keyed by class. init and initUiHandler have to run before the runOnUi
 * helpers, which check mainHandler first. getOrCreate maps a requested class through replacements
 * set by bindClass or bindInstance, returns the cached instance or builds one by reflection, and
 * caches the result. Every map access happens under lock, but construction runs outside it.
 */
package tiny.lib.misc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.context.AppContext;

public final class ObjectFactory extends AppContext {

    private static final Object lock = new Object();
    /**
     * Maps a requested class to the class actually built or stored; instances is keyed by that
     * resolved class.
     */
    private static HashMap<Class<?>, Class<?>> replacements = new HashMap<Class<?>, Class<?>>();
    private static HashMap<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
    private static Handler mainHandler;
    private static Looper mainLooper;
    private static Thread mainThread;
    private static LayoutInflater inflater;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
        // The inflater comes from the context passed in, while the stored context is its
        // application context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static void initUiHandler() {
        // Runs once; later calls keep the first handler, looper and thread.
        if (mainHandler == null) {
            mainThread = Looper.getMainLooper().getThread();
            TinyLog.info("ExFactory.createUiHandler(threadId=%s)", mainThread.getId());
            mainHandler = new Handler(Looper.getMainLooper());
            mainLooper = Looper.getMainLooper();
        }
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static void runOnUi(Runnable r) {
        TinyLog.check(mainHandler != null, "ExFactory does not initialized");
        mainHandler.post(r);
    }

    public static Looper getMainLooper() {
        return mainLooper;
    }

    public static Handler getUiHandler() {
        return mainHandler;
    }

    public static void runOnUiDelayed(Runnable r, long delayed) {
        TinyLog.check(mainHandler != null, "ExFactory does not initialized");
        mainHandler.postDelayed(r, delayed);
    }

    public static void cancelOnUi(Runnable r) {
        TinyLog.check(mainHandler != null, "ExFactory does not initialized");
        mainHandler.removeCallbacks(r);
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> resolveClass(Class<T> clazz) {
        synchronized (lock) {
            // Resolves one level only: a replacement's own replacement is not followed.
            Class<T> newClazz = (Class<T>) replacements.get(clazz);
            if (newClazz != null) {
                clazz = newClazz;
            }
        }
        return clazz;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        // Passes the application context stored by init as the constructor argument.
        return getOrCreate(clazz, context);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getOrCreate(Class<T> clazz, Context contextObj) {
         T instance;

        synchronized (lock) {
            Class<T> newClazz = (Class<T>) replacements.get(clazz);
            if (newClazz != null) {
                clazz = newClazz;
            }
            // The lookup uses the resolved class, so an instance bound for a subclass is found
            // through the base class.
            instance = (T) instances.get(clazz);
        }

        if (instance == null) {

            Constructor<T> constructor;

            // Tried in order: a Context constructor, a static createInstance(Context) method, the
            // Context constructor again, then a no-arg constructor; each failure is swallowed and
            // the next one is tried.
            try {
                constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                instance = constructor.newInstance(contextObj);
            } catch (Exception e) {
                // ignore
            }
            if (instance == null) {
                try {
                    Method method = clazz.getDeclaredMethod("createInstance", Context.class);
                    method.setAccessible(true);
                    instance = (T) method.invoke(null, contextObj);
                } catch (Exception e) {
                    // ignore
                }
            }
            if (instance == null) {
                try {
                    constructor = clazz.getDeclaredConstructor(Context.class);
                    constructor.setAccessible(true);
                    instance = constructor.newInstance(contextObj);
                } catch (Exception e) {
                    // ignore
                }
            }
            if (instance == null) {
                try {
                    constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                } catch (Exception e) {
                    // ignore
                }
            }

            // Two threads may build at the same time; the first to store wins and the other
            // returns the stored object, so all callers share one instance.
            if (instance == null) {
                throw new InstantiationError("Instantiation of " + clazz.getName() + " failed");
            } else {
                synchronized (lock) {
                    T x = (T) instances.get(clazz);
                    if (x == null) {
                        instances.put(clazz, instance);
                    } else {
                        instance = x;
                    }
                }
            }
        }
        return instance;
    }

    public static <T> void bindClass(Class<T> clazz, Class<? extends T> subclass) {
        synchronized (lock) {
            // Drops the cached instances of the previous replacement and of the class itself, so
            // the next getOrCreate builds the new subclass.
            if (replacements.containsKey(clazz)) {
                Class<?> c = replacements.get(clazz);
                replacements.remove(clazz);
                instances.remove(c);
            }
            instances.remove(clazz);
            replacements.put(clazz, subclass);
        }
    }

    public static <T> void bindInstance(Class<T> clazz, T instance) {
        synchronized (lock) {
            if (replacements.containsKey(clazz)) {
                Class<?> c = replacements.get(clazz);
                replacements.remove(clazz);
                instances.remove(c);
            }
            instances.remove(clazz);
            // For example, bindInstance(Base.class, impl) with impl a Sub maps Base to Sub and
            // stores impl under Sub, so getOrCreate(Base.class) returns impl; a null instance
            // throws NullPointerException here.
            replacements.put(clazz, instance.getClass());
            instances.put(instance.getClass(), instance);
        }
    }

}
