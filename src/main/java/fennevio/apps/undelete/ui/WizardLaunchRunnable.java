/*
 * Runnable that shows the PromptManager prompt, with no listener, on the activity reached through
 * three parent links. It then calls setStepEnabledDefault on the wizard with 4, false and 2.
 */
package fennevio.apps.undelete.ui;

import android.app.Activity;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import tiny.lib.prompt.PromptListener;
import tiny.lib.prompt.PromptManager;

@a.c.a.g
final class WizardLaunchRunnable
    implements Runnable
{

    WizardLaunchRunnable(RootTestTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PromptManager.getInstance().show(parent.parent.parent.activity, (PromptListener) null);
        WizardModel.setStepEnabledDefault(parent.wizard, 4, false, 2);
    }

    final RootTestTask parent;
}
