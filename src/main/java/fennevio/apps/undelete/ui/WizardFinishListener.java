/*
 * Prompt listener that finishes the wizard activity when the prompt closes. Showing and cancelling
 * do nothing, so a cancelled prompt leaves the activity open.
 */
package fennevio.apps.undelete.ui;

import tiny.lib.prompt.PromptListener;

@a.c.a.g
public final class WizardFinishListener
    implements PromptListener
{

    WizardFinishListener(WizardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }

    @Override
    public void onShow()
    {
    }

    @Override
    public void onCancel()
    {
    }

    public static final a.e.a.a.e kotlinClass = a.e.a.a.a_2.a(WizardFinishListener.class);
    final WizardActivity activity;
}
