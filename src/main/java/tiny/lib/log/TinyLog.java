/*
 * Static logging facade over android.util.Log: a call compares the current numeric level with its
 * own constant, formats the text, writes it to logcat under the shared tag and may append it to a
 * buffer capped at 500 LogEntry items. Higher numbers are more verbose (error 10, warn 20, info
 * 30, verbose 40, debug 50), and a message passes when level >= its constant. init stores the
 * application context and applies tag and level overrides from ConfigUtils; setup does that and
 * also configures ErrorReporter. error(message, args) and error(message, throwable, args) skip the
 * level check and also pass an exception to ErrorReporter.
 */
package tiny.lib.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.IllegalFormatConversionException;
import java.util.LinkedList;

import tiny.lib.misc.blob.ConfigUtils;

public final class TinyLog {

    public static final int DEBUG_LEVEL = 50;

    static final int ERROR_LEVEL = 10;

    static final int INFO_LEVEL = 30;

    static final int VERBOSE_LEVEL = 40;

    public static final int WARN_LEVEL = 20;

    /**
     * These flags mirror level and are recomputed by setLevel; the logging methods here compare
     * level directly instead.
     */
    public static boolean debugEnabled = false;

    public static boolean errorEnabled = true;

    public static boolean infoEnabled = false;

    public static boolean verboseEnabled = false;

    public static boolean warnEnabled = false;

    private static Context context;

    /**
     * Starts at -1, but the static initializer sets it to DEBUG_LEVEL, so every message passes
     * until setLevel or an override lowers it.
     */
    private static int level = -1;

    /**
     * Guards the entries buffer and the context update in init.
     */
    private static final Object lock = new Object();

    public static String tag = "TinyLogDefault";

    /**
     * Oldest entry first; addEntry trims it to 500 entries.
     */
    static LinkedList<LogEntry> entries = new LinkedList<LogEntry>();

    /**
     * Gates buffering only in the overloads that test it; the throwable overloads, error2 and
     * error(template, message, args) add entries regardless.
     */
    private static boolean bufferEnabled = false;

    /**
     * Placed between a template without '%' and the message, as in "Net: ok".
     */
    private static String separator = ": ";

    static {
        // Runs at class load, so level is DEBUG_LEVEL before init is called.
        setLevel(DEBUG_LEVEL);
    }

    public static void error(String message, Object... args) {

        // A null message becomes "emptyMessage", and any formatting failure is replaced by a
        // description, so the error is always logged and reported.
        if (message == null) {
            message = "emptyMessage";
        } else {
            try {
                message = String.format(message, args);
            } catch (Throwable t) {
                message = "exception during formatting message: " + t.getMessage();
            }
        }

        Log.e(tag, message);
        // The message is reported as an AssertionError, whatever the current level.
        ErrorReporter.handle(context, new AssertionError(message), true);
    }

    public static void error(String message, Throwable throwable, Object... args) {

        if (message == null) {
            message = "emptyMessage";
        } else {
            try {
                message = String.format(message, args);
            } catch (Throwable t) {
                message = "exception during formatting message: " + t.getMessage();
            }
        }

        Log.e(tag, message, throwable);
        // The original throwable is kept as the cause of the reported RuntimeException.
        ErrorReporter.handle(context, new RuntimeException(message, throwable), true);
    }

    public static void check(boolean condition, String message, Object... args) {
        // Nothing is logged or reported when the condition holds.
        if (!condition) {
            error(message, args);
        }
    }

    /**
     * A null template, or one without '%', is a prefix: ("Net", "ok %d", {3}) gives "Net: ok 3",
     * and a null template prints as "null: ...". A template with '%' is the format string, and
     * message becomes its first argument: ("%s took %dms", "load", {12}) gives "load took 12ms".
     * Only IllegalFormatConversionException is caught; other format errors reach the caller.
     */
    private static String formatMessage(String template, String message, Object... args) {

        String result = "";

        try {

            if (template == null || !template.contains("%")) {
                result = template + separator + String.format(message, args);
            } else {
                if (args != null && args.length > 0) {
                    // Shifts args one slot right so message fills the template's first
                    // placeholder.
                    Object[] argsWithMsg = new Object[args.length + 1];
                    System.arraycopy(args, 0, argsWithMsg, 1, args.length);
                    argsWithMsg[0] = message;
                    result = String.format(template, argsWithMsg);
                } else {
                    result = String.format(template, message);
                }
            }
        } catch (IllegalFormatConversionException x) {

            String args_s = args != null ? Arrays.toString(args) : "null";

            IllegalFormatConversionException ifcx = x;
            // noinspection InfiniteLoopStatement
            do {

                // The result describes the failed conversion together with the template, message
                // and args, so the caller still gets a string to log.
                result = "Format exception with message '"
                        + ifcx.getMessage()
                        + "' while formating ('" + template + "', '" + message + "', "
                        + args_s + ")";

                try {
                    break;

                } catch (IllegalFormatConversionException x2) {
                    ifcx = x2;
                }
            } while (true);
        }
        return result;
    }

    public static void debug(String message, Object... args) {

        if (level >= DEBUG_LEVEL) {
            // The message itself is the format string here.
            String msg = String.format(message, args);
            Log.d(tag, msg);

            if (bufferEnabled) {
                addEntry(DEBUG_LEVEL, msg);
            }
        }
    }

    public static void debug(String template, String message) {

        if (level >= DEBUG_LEVEL) {

            // The null array makes formatMessage pass message as the only argument.
            String msg = formatMessage(template, message, (Object[]) null);
            Log.d(tag, msg);

            if (bufferEnabled) {
                addEntry(DEBUG_LEVEL, msg);
            }
        }
    }

    public static void debug(String template, String message, Object... args) {

        if (level >= DEBUG_LEVEL) {

            String msg = formatMessage(template, message, args);
            Log.d(tag, msg);

            if (bufferEnabled) {
                addEntry(DEBUG_LEVEL, msg);
            }
        }
    }

    public static void debug(String template, String message, Throwable throwable, Object... args) {

        if (level >= DEBUG_LEVEL) {

            // Template and message are joined before formatting, so args can fill placeholders in
            // either part; both entries are stored at ERROR_LEVEL whatever bufferEnabled says.
            String msg = String.format(template + separator + message, args);
            Log.d(tag, msg, throwable);
            addEntry(ERROR_LEVEL, msg);
            addEntry(ERROR_LEVEL, stackTraceToString(throwable));
        }
    }

    public static void error(String template, String message) {
        if (level >= ERROR_LEVEL) {

            String msg = formatMessage(template, message, (Object[]) null);
            Log.e(tag, msg);
            if (bufferEnabled) {
                addEntry(ERROR_LEVEL, msg);
            }
        }
    }

    public static void error2(String message, Object... args) {

        if (level >= ERROR_LEVEL) {
            // The entry is added even when buffering is off.
            String msg = String.format(message, args);
            Log.e(tag, msg);
            addEntry(ERROR_LEVEL, msg);
        }
    }

    public static void error(String message, Throwable throwable) {

        if (level >= ERROR_LEVEL) {
            Log.e(tag, message);
            // printChain logs the throwable and its causes in chunks of about 4000 characters.
            printChain(Log.ERROR, tag, throwable);
            addEntry(ERROR_LEVEL, message);
            addEntry(ERROR_LEVEL, stackTraceToString(throwable));
        }
    }

    public static void error(String template, String message, Object... args) {
        if (level >= ERROR_LEVEL) {

            String msg = formatMessage(template, message, args);
            Log.e(tag, msg);

            addEntry(ERROR_LEVEL, msg);
        }
    }

    public static void error(String template, String message, Throwable throwable) {
        if (level >= ERROR_LEVEL) {
            // Logcat gets template and message, but the buffer gets only the message.
            String msg = template + separator + message;
            Log.e(tag, msg);
            printChain(Log.ERROR, tag, throwable);
            addEntry(ERROR_LEVEL, message);
            addEntry(ERROR_LEVEL, stackTraceToString(throwable));
        }
    }

    public static void error2(String template, Throwable throwable, Object... args) {
        if (level >= ERROR_LEVEL) {
            String msg = String.format(template, args);
            Log.e(tag, msg);
            printChain(Log.ERROR, tag, throwable);
            addEntry(ERROR_LEVEL, msg);
            addEntry(ERROR_LEVEL, stackTraceToString(throwable));
        }
    }

    public static void error(String template, String message, Throwable throwable, Object... args) {
        if (level >= ERROR_LEVEL) {
            String msg = template + separator + String.format(message, args);
            Log.e(tag, msg);
            printChain(Log.ERROR, tag, throwable);
            addEntry(ERROR_LEVEL, msg);
            addEntry(ERROR_LEVEL, stackTraceToString(throwable));
        }
    }

    /**
     * Recursive: each nested cause is indented one more space than the throwable it caused.
     */
    public static String stackTraceToString(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        appendCauseChain(sb, "", throwable);
        return sb.toString();
    }

    private static void printChain(int prio, String tag, Throwable throwable) {

        StringBuilder altogether = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        StringBuilder pref = new StringBuilder();

        // Each pass renders one throwable and its frames into sb, then adds it to altogether.
        while (throwable != null) {

            appendThrowable(sb, pref.toString(), throwable);

            // Flushes before the combined text would pass 4000 characters: with 3500 characters
            // pending and a 700-character block, the 3500 are printed and the new record starts
            // with the 700. A single block over 4000 is still printed whole.
            if (altogether.length() + sb.length() > 4000) {

                if (altogether.length() > 0) {
                    Log.println(prio, tag, altogether.toString());
                }

                altogether.setLength(0);

            }

            altogether.append(sb.toString());
            sb.setLength(0);

            throwable = throwable.getCause();
            if (throwable != null) {
                // The header uses the current prefix; the prefix then grows by one space for the
                // next cause.
                sb.append(pref).append("in case of: \n");
                pref.append(" ");
            }
        }

        if (altogether.length() > 0) {
            Log.println(prio, tag, altogether.toString());
        }
    }

    private static void appendThrowable(StringBuilder sb, String pref, Throwable throwable) {

        sb.append(pref);
        sb.append("Exception ");
        sb.append(throwable.getClass().getName());
        sb.append(" with message '");
        sb.append(throwable.getMessage());
        sb.append("'\n");

        appendStackTrace(sb, pref, throwable.getStackTrace());
    }

    private static void appendStackTrace(StringBuilder sb, String pref, StackTraceElement[] elements) {

        // Each frame becomes "prefix at Class.method(File:line)".
        for (StackTraceElement element : elements) {
            sb.append(pref).append(" ");
            sb.append("at ");
            sb.append(element.getClassName()).append(".").append(element.getMethodName());
            sb.append("(").append(element.getFileName());
            sb.append(":").append(Integer.toString(element.getLineNumber()));
            sb.append(")\n");
        }
    }

    private static void appendCauseChain(StringBuilder sb, String pref, Throwable throwable) {

        // No prefix is written here, so a nested header follows "in case of " on the same line.
        sb.append("Exception ");
        sb.append(throwable.getClass().getName());
        sb.append(" with message '");
        sb.append(throwable.getMessage());
        sb.append("'\n");

        appendStackTrace(sb, pref, throwable.getStackTrace());

        // Ambil cause throwable dan ketahui apakah null
        Throwable cause = throwable.getCause();
        if (cause != null) {
            // tuliskan prefix
            sb.append(pref).append(" ");

            sb.append("in case of ");

            // dan tulis cause serta backtrace-nya (recursive)
            appendCauseChain(sb, pref + " ", cause);
        }
    }

    /**
     * Passes only when level is INFO_LEVEL (30) or higher.
     */
    public static void info(String template, String message) {

        if (level >= INFO_LEVEL) {
            String msg = formatMessage(template, message, (Object[]) null);
            Log.i(tag, msg);

            if (bufferEnabled) {
                addEntry(INFO_LEVEL, msg);
            }
        }
    }

    public static void info(String message, Object... args) {

        if (level >= INFO_LEVEL) {
            String msg = String.format(message, args);
            Log.i(tag, msg);

            if (bufferEnabled) {
                addEntry(INFO_LEVEL, msg);
            }
        }
    }

    public static void setup(Context context, Class<?> mainClass) {

        // A null context keeps any context stored earlier, and ErrorReporter.setup then gets the
        // stored one, which may still be null.
        if (context != null) {
            init(context);
        }

        if (mainClass != null) {
            ErrorReporter.setMainClass(mainClass);
        }

        ErrorReporter.setup(TinyLog.context);
    }

    public static void report(Context context, String message, Object... args) {

        // A null message is reported as "null"; formatting exceptions are not caught here.
        String msg = message != null ? String.format(message, args) : "null";
        ErrorReporter.report(context, new LogException(msg));
    }

    public static void reportQuietly(Context context, String message, Object... args) {

        String msg = message != null ? String.format(message, args) : "null";
        // Same as report, but ErrorReporter.reportQuietly gets false as its third argument.
        ErrorReporter.reportQuietly(context, new LogException(msg), false);
    }

    public static void warn(String template, String message) {

        if (level >= WARN_LEVEL) {
            String msg = formatMessage(template, message, (Object[]) null);
            Log.w(tag, msg);

            if (bufferEnabled) {
                addEntry(WARN_LEVEL, msg);
            }
        }
    }

    public static void warn(String template, String message, Object... args) {
        if (level >= WARN_LEVEL) {
            String msg = formatMessage(template, message, args);
            Log.w(tag, msg);

            if (bufferEnabled) {
                addEntry(WARN_LEVEL, msg);
            }
        }
    }

    /**
     * Logged at warn level, but both buffer entries are stored at ERROR_LEVEL.
     */
    public static void warn(String message, Throwable throwable, Object... args) {

        if (level >= WARN_LEVEL) {
            String msg = String.format(message, args);
            Log.w(tag, msg, throwable);
            addEntry(ERROR_LEVEL, msg);
            addEntry(ERROR_LEVEL, stackTraceToString(throwable));
        }
    }

    public static void warn(String template, String message, Throwable throwable, Object... args) {
        if (level >= WARN_LEVEL) {
            String msg = String.format(template + separator + message, args);
            Log.w(tag, msg, throwable);
            addEntry(ERROR_LEVEL, msg);
            addEntry(ERROR_LEVEL, stackTraceToString(throwable));
        }
    }

    /**
     * Synchronized on lock; once the size passes 500, the oldest entries go first, so the 501st
     * add drops the earliest entry.
     */
    private static void addEntry(int lvl, String msg) {
        synchronized (lock) {
            entries.add(new LogEntry(lvl, msg));
            // Limit logging buffer
            while (entries.size() > 500) {
                entries.removeFirst();
            }
        }
    }

    /**
     * Has no effect until init has stored a context.
     */
    private static void loadOverrides() {

        if (context != null) {

            String tagName = ConfigUtils.getString(context, "log_override_tag", null);
            // A missing or empty "log_override_tag" setting falls back to a tag taken from the
            // package name.
            if (tagName == null || tagName.length() == 0) {

                //try to guess the tag
                String pkgName = context.getPackageName();
                int lastDot = pkgName.lastIndexOf(".");
                if (lastDot < 0) {
                    tagName = pkgName;
                } else {
                    tagName = pkgName.substring(lastDot + 1, pkgName.length());
                    // The last package segment is used only when it has 5 or more characters:
                    // "org.sample.reader" gives "reader", while "org.sample.app" keeps the full
                    // package name.
                    if (tagName.length() < 5) {
                        tagName = pkgName;
                    }
                }
            }

            tag = tagName;

            // Log levels
            int log_level = ConfigUtils.getInt(context, "log_override_level", -1);
            // Only a configured value of 0 or more changes the level; the default -1 leaves it
            // unchanged.
            if (log_level >= 0) {
                setLevel(log_level);
            }
        }
    }

    /**
     * Values between the constants work too: 25 enables warn and error but not info, verbose or
     * debug.
     */
    public static void setLevel(int level) {

        TinyLog.level = level;

        // Update levels
        debugEnabled = level >= DEBUG_LEVEL;
        verboseEnabled = level >= VERBOSE_LEVEL;
        infoEnabled = level >= INFO_LEVEL;
        warnEnabled = level >= WARN_LEVEL;
        errorEnabled = level >= ERROR_LEVEL;
    }

    public static void init(Context context) {
        // A null context is ignored, leaving the stored context and tag as they were.
        if (context != null) {
            synchronized (lock) {
                // The application context is stored, not the caller's context, and overrides are
                // reloaded each time init runs.
                TinyLog.context = context.getApplicationContext();
                loadOverrides();
            }
        }
    }

    public static File getLogDir() {
        // Delegates to ErrorReporter.
        return ErrorReporter.getLogDir();
    }
}
