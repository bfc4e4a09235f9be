/*
 * Dialog click callback that asks the activity to abort the current restore; a casts its argument
 * to DialogInterface and forwards it to onClick.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class ReloadDialogClickHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2 {

    final ScanActivity activity;

    public final void onClick(DialogInterface dialog) {
        activity.abortRestore();
    }

    ReloadDialogClickHandler(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a(Object arg) {
        onClick((DialogInterface) arg);
        return a.aj.b;
    }
}
