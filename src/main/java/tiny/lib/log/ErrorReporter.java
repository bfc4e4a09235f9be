package tiny.lib.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tiny.lib.log.ui.CrashReportActivity;

/**
 * Writes error reports (the error and the in-memory log buffer) into the log folder, and installs
 * the uncaught-exception handler that does the same for crashes before passing them on. report()
 * opens the report screen at once; a crash is offered there on the next start (setup with a
 * context).
 */
public final class ErrorReporter {

    /**
     * Guards context and logDir, and the one-time handler install.
     */
    private static final Object lock = new Object();
    private static Context context;
    private static Class<?> mainClass;
    private static File logDir;
    private static boolean handlerInstalled;
    // In the log folder: the path of the crash report still to be offered.
    private static final String PENDING = ".pending";

    public static void setMainClass(Class<?> aClass) {
        mainClass = aClass;
    }

    /**
     * The context may be null (root process); the log folder then lies in the app data dir found
     * by process name.
     */
    public static void setup(Context ctx) {
        // The application context is kept where available, so the static field does not hold an
        // activity.
        synchronized (lock) {
            if (ctx != null) {
                context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            }
            // Reset so the folder is worked out again from the context just given.
            logDir = null;
            getLogDir();
            // Installed once, so calling setup again does not wrap CrashHandler around itself.
            if (!handlerInstalled) {
                handlerInstalled = true;
                Thread.setDefaultUncaughtExceptionHandler(
                        new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
            }
        }
        // Outside the lock: offering starts an activity and calls getLogDir, which takes the lock
        // itself.
        if (ctx != null) {
            offerPending();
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
            // Checked on every call, so a folder removed while running is made again.
            if (!logDir.isDirectory()) {
                logDir.mkdirs();
            }
            return logDir;
        }
    }

    // interactive: unused; errors are filed for the next report, only crashes are offered.
    public static void handle(Context ctx, Throwable t, boolean interactive) {
        write(ctx, t, "error");
    }

    public static void report(Context ctx, Throwable t) {
        show(ctx, write(ctx, t, "report"), false);
    }

    public static void reportQuietly(Context ctx, Throwable t, boolean interactive) {
        write(ctx, t, "report");
    }

    /**
     * Runs on the crashing thread before the previous handler. The mark file is rewritten, so only
     * the latest crash is offered.
     */
    static void handleCrash(Throwable t) {
        File file = write(context, t, "crash");
        if (file != null) {
            PrintWriter out = null;
            try {
                // Holds only the report's path; offerPending reads its first line.
                out = new PrintWriter(new FileWriter(new File(getLogDir(), PENDING)));
                out.println(file.getPath());
            } catch (Throwable e) {
                Log.e(TinyLog.tag, "ErrorReporter: marking the crash failed", e);
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    private static void offerPending() {
        File pending = new File(getLogDir(), PENDING);
        if (!pending.isFile()) {
            return;
        }
        String path = null;
        try {
            BufferedReader in = new BufferedReader(new FileReader(pending));
            try {
                path = in.readLine();
            } finally {
                in.close();
            }
        } catch (Throwable e) {
            Log.e(TinyLog.tag, "ErrorReporter: reading the crash mark failed", e);
        }
        // Deleted even when reading failed, so one bad mark is not offered on every start.
        pending.delete();
        if (path != null) {
            show(context, new File(path), true);
        }
    }

    private static void show(Context ctx, File report, boolean crashed) {
        Context c = ctx != null ? ctx : context;
        // With no context passed and none from setup, nothing is shown.
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, CrashReportActivity.class)
                .putExtra(CrashReportActivity.EXTRA_CRASH, crashed);
        if (report != null) {
            intent.putExtra(CrashReportActivity.EXTRA_REPORT, report.getPath());
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity.
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Failures are only logged, so showing a report never throws from an error path.
        try {
            c.startActivity(intent);
        } catch (Throwable e) {
            Log.e(TinyLog.tag, "ErrorReporter: opening the report screen failed", e);
        }
    }

    /**
     * The log buffer now, one line per entry.
     */
    public static List<String> getLogLines() {
        List<String> lines = new ArrayList<String>();
        for (LogEntry entry : copyEntries()) {
            // Each string ends with its own newline.
            lines.add(entry + "\n");
        }
        return lines;
    }

    /**
     * Never throws: a failing report only goes to the Android log.
     */
    private static File write(Context ctx, Throwable t, String kind) {
        PrintWriter out = null;
        try {
            Date now = new Date();
            // Named kind, then a millisecond timestamp; sorting by name groups reports by kind,
            // then by time.
            File file = new File(getLogDir(), kind + "-"
                    + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".txt");
            out = new PrintWriter(new FileWriter(file));
            out.println("time: " + now);
            out.println("process: " + ProcessInfo.getProcessName());
            // The passed context first, then the one from setup; "null" when neither is set.
            out.println("package: " + (ctx != null ? ctx.getPackageName() : context != null ? context.getPackageName() : null));
            if (mainClass != null) {
                out.println("main: " + mainClass.getName());
            }
            out.println();
            t.printStackTrace(out);
            out.println();
            // CrashReportActivity.readHeader stops at this exact line; both must match.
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
                // Copying iterates the buffer, which can throw if TinyLog writes meanwhile.
                return new ArrayList<LogEntry>(TinyLog.entries);
            } catch (ConcurrentModificationException e) {
                // retry
            }
        }
        // After three failed tries the report goes out with no log lines rather than failing.
        return new ArrayList<LogEntry>();
    }

    private ErrorReporter() {
    }
}
