/*
 * One attempt of a scheduled task: a failure marked retryable goes back to the activity with one
 * attempt fewer, any other failure reaches ErrorDialogRunnable on the UI thread, and success ends
 * quietly.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import java.util.concurrent.ExecutorService;

import fennevio.apps.undelete.ui.base.ErrorMessageSource;
import tiny.lib.misc.ObjectFactory;

/**
 * Runs a task on the scheduler. A failure that may pass is tried again while attempts are left;
 * otherwise the error dialog (Retry, Close) is shown.
 */
@a.c.a.g
final class ErrorContext implements Runnable {
    final ScanActivity activity;
    final int attempts;
    final e_2<? extends ErrorMessageSource> run;
    final ExecutorService scheduler;

    ErrorContext(ScanActivity activity, int attempts, e_2<? extends ErrorMessageSource> run, ExecutorService scheduler) {
        this.activity = activity;
        this.attempts = attempts;
        this.run = run;
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        ErrorMessageSource result;
        try {
            result = run.a();
        } catch (Throwable e) {
            // A thrown exception becomes a failed result; String.valueOf turns a missing message
            // into "null".
            result = new ErrorMessageSource(false, String.valueOf(e.getMessage()), true, 0);
        }
        if (result.isSuccess()) {
            return;
        }
        // With attempts 0 the dialog comes at once; otherwise the count handed on is one lower
        // each time.
        if (result.getRetry() && attempts > 0) {
            activity.runOnScheduler(scheduler, attempts - 1, run);
            return;
        }
        // The failed result reaches the dialog runnable through this holder.
        a.c.a.l<ErrorMessageSource> ref = new a.c.a.l<ErrorMessageSource>();
        ref.a = result;
        ObjectFactory.runOnUi(new ErrorDialogRunnable(this, ref));
    }
}
