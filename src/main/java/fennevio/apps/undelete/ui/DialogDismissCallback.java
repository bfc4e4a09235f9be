/*
 * Exit-dialog handler reached through a(Object), which casts its argument to DialogInterface and
 * calls onDismiss; onDismiss ignores the dialog and calls promptExit on the parent action's
 * activity.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

/**
 * Confirming the exit dialog leaves the wizard.
 */
@a.c.a.g
final class DialogDismissCallback extends a.c.a.b<DialogInterface, a.aj>
    implements b_2
{

    DialogDismissCallback(ExitConfirmAction parent)
    {
        this.parent = parent;
    }

    public final void onDismiss(DialogInterface dialog)
    {
        parent.activity.promptExit();
    }

    @Override
    public Object a(Object o)
    {
        onDismiss((DialogInterface) o);
        return a.aj.b;
    }

    final ExitConfirmAction parent;
}
