package tiny.lib.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes error reports (the error and the in-memory log buffer) into the log folder, and installs
 * the uncaught-exception handler that does the same for crashes before passing them on.
 */
public final class ErrorReporter {

    private static final Object lock = new Object();
    private static Context context;
    private static Class<?> mainClass;
    private static File logDir;
    private static boolean handlerInstalled;

    public static void setMainClass(Class<?> aClass) {
        mainClass = aClass;
    }

    /**
     * The context may be null (root process); the log folder then lies in the app data dir found
     * by process name.
     */
    public static void setup(Context ctx) {
        synchronized (lock) {
            if (ctx != null) {
                context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            }
            logDir = null;
            getLogDir();
            if (!handlerInstalled) {
                handlerInstalled = true;
                Thread.setDefaultUncaughtExceptionHandler(
                        new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
            }
        }
    }

    public static File getLogDir() {
        synchronized (lock) {
            if (logDir == null) {
                File base = context != null ? context.getFilesDir() : ProcessInfo.getAppDataDir(null);
                if (base == null) {
                    base = new File(System.getProperty("java.io.tmpdir", "/data/local/tmp"));
                }
                logDir = new File(base, "logs");
            }
            if (!logDir.isDirectory()) {
                logDir.mkdirs();
            }
            return logDir;
        }
    }

    // interactive: whether the crash-report screen should follow (not started yet).
    public static void handle(Context ctx, Throwable t, boolean interactive) {
        write(ctx, t, "error");
    }

    public static void report(Context ctx, Throwable t) {
        write(ctx, t, "report");
    }

    public static void reportQuietly(Context ctx, Throwable t, boolean interactive) {
        write(ctx, t, "report");
    }

    static void handleCrash(Throwable t) {
        write(context, t, "crash");
    }

    /**
     * Never throws: a failing report only goes to the Android log.
     */
    private static File write(Context ctx, Throwable t, String kind) {
        PrintWriter out = null;
        try {
            Date now = new Date();
            File file = new File(getLogDir(), kind + "-"
                    + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".txt");
            out = new PrintWriter(new FileWriter(file));
            out.println("time: " + now);
            out.println("process: " + ProcessInfo.getProcessName());
            out.println("package: " + (ctx != null ? ctx.getPackageName() : context != null ? context.getPackageName() : null));
            if (mainClass != null) {
                out.println("main: " + mainClass.getName());
            }
            out.println();
            t.printStackTrace(out);
            out.println();
            out.println("log:");
            for (LogEntry entry : copyEntries()) {
                out.println(entry.toString());
            }
            return file;
        } catch (Throwable e) {
            Log.e(TinyLog.tag, "ErrorReporter: writing the report failed", e);
            return null;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * The buffer is guarded by TinyLog's private lock, so a copy that meets a concurrent write
     * is retried.
     */
    private static List<LogEntry> copyEntries() {
        for (int i = 0; i < 3; i++) {
            try {
                return new ArrayList<LogEntry>(TinyLog.entries);
            } catch (ConcurrentModificationException e) {
                // retry
            }
        }
        return new ArrayList<LogEntry>();
    }

    private ErrorReporter() {
    }
}
