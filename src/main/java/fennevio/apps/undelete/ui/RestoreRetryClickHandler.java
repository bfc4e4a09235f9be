/*
 * Dialog click callback that reruns the stored task by handing the ErrorContext's scheduler,
 * attempts value and run back to the activity's runOnScheduler.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class RestoreRetryClickHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2 {

    final ErrorContext owner;
    final a.c.a.l listener;

    public final void onClick(DialogInterface dialog) {
        // All three arguments come from the context that was stored when the dialog was built.
        owner.activity.runOnScheduler(owner.scheduler, owner.attempts, owner.run);
    }

    RestoreRetryClickHandler(ErrorContext errorContext, a.c.a.l listener) {
        owner = errorContext;
        this.listener = listener;
    }

    @Override
    public Object a(Object arg) {
        onClick((DialogInterface) arg);
        return a.aj.b;
    }
}
