/*
 * Handles an exit request from WizardActivity. It asks for confirmation in a dialog when the
 * activity wants that, and otherwise calls its promptExit at once.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.c;
import a.c.a.g;
import a.e_2;

import fennevio.apps.undelete.ResourceIds;

import tiny.lib.ext.android.ui.DialogBuilder;
import tiny.lib.ui.thread.guard.ThreadGuard;

@g
final class ExitConfirmAction extends c<aj> implements e_2
{
    public final void onExitPressed()
    {
        if (WizardActivity.isConfirmExit(activity))
        {
            // ThreadGuard is checked before any dialog is built.
            ThreadGuard.INSTANCE.check();
            final DialogBuilder builder = new DialogBuilder();
            builder.setTitle(ResourceIds.exit);
            builder.setMessage(ResourceIds.wizardConfirmExit);
            // Only the positive button gets a callback, which holds this action; the negative
            // button is just a label.
            builder.setPositiveButton(ResourceIds.exit, (b_2) new DialogDismissCallback(this));
            builder.setNegativeButton(ResourceIds.no);
            builder.create().show();
        }
        else
            activity.promptExit();
    }

    @Override
    public Object a()
    {
        onExitPressed();
        return aj.b;
    }

    ExitConfirmAction(final WizardActivity activity)
    {
        this.activity = activity;
    }

    final WizardActivity activity;
}
