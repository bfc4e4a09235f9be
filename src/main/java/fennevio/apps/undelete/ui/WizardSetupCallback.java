/*
 * Configures a WizardModel by installing four handlers: enter goes to LoadingStepAction, back to
 * LoadingStep, leave to LoadAssetsStep and next to ClearTextStep. Each handler is built with this
 * object as parent, through which it reads the activity, finish callback, title, subtitle and
 * enabled flag.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class WizardSetupCallback extends a.c.a.b<WizardModel, a.aj>
    implements b_2
{

    WizardSetupCallback(AboutActivity activity, a.f onFinish, String title, String subtitle, boolean enabled)
    {
        this.activity = activity;
        this.onFinish = onFinish;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    public final void configure(WizardModel model)
    {
        model.setOnEnter((b_2)(new LoadingStepAction(this)));
        model.setOnBack((b_2)(new LoadingStep(this)));
        model.setOnLeave((b_2)(new LoadAssetsStep(this)));
        model.setOnNext((b_2)(new ClearTextStep(this)));
    }

    @Override
    public Object a(Object o)
    {
        configure((WizardModel) o);
        return a.aj.b;
    }

    final AboutActivity activity;
    final a.f onFinish;
    final String title;
    final String subtitle;
    final boolean enabled;
}
