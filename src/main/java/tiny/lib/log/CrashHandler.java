package tiny.lib.log;

/**
 * Uncaught-exception handler: writes the crash report, then hands the crash to the previous handler.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler previous;

    CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        // The finally makes sure the previous handler gets the crash even when writing the report
        // throws.
        try {
            ErrorReporter.handleCrash(t);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, t);
            }
        }
    }
}
