/*
 * Holds one buffered log message with its priority and creation time, and renders it as "letter/
 * time: message" on first use, caching that text for later calls.
 */
package tiny.lib.log;

import java.text.SimpleDateFormat;
import java.util.Date;

class LogEntry {

    /**
     * One formatter shared by every entry; the pattern gives month, day and time down to
     * milliseconds, with no year.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    private String message;
    private long timestamp;
    private String text;
    private int priority;

    LogEntry(int priority, String message) {
        this.message = message;
        // The time is taken when the entry is created, not when it is printed.
        this.timestamp = System.currentTimeMillis();
        this.priority = priority;
    }

    @Override
    public String toString() {
        // Text is built once; every later call returns the same cached string.
        if (text == null) {
            String l;
            switch (priority) {
                case TinyLog.DEBUG_LEVEL:
                    l = "D";
                    break;
                case TinyLog.ERROR_LEVEL:
                    l = "E";
                    break;
                case TinyLog.INFO_LEVEL:
                    l = "I";
                    break;
                case TinyLog.WARN_LEVEL:
                    l = "W";
                    break;
                case TinyLog.VERBOSE_LEVEL:
                    l = "V";
                    break;
                // Priority 0 renders as "A", and any value not listed renders as "U".
                case 0:
                    l = "A";
                    break;
                default:
                    l = "U";
            }


            text = l + "/ " + DATE_FORMAT.format(new Date(timestamp)) + ": " + message;
        }

        return text;
    }
}
