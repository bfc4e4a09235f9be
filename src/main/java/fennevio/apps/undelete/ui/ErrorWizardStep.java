/*
 * Prepares the wizard's error page, one shared instance for all callers. It passes false to the
 * cancelable setter, selects step index 5, and pairs ShowErrorStep on entry with RetryButtonStep
 * on leave.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class ErrorWizardStep extends b<WizardModel, aj> implements b_2
{
    public final void setupErrorStep(final WizardModel wizard)
    {
        WizardModel.setCancelableDefault(wizard, false, 1);

        wizard.setStepIndex(5);

        // Entry shows the failure title and storage error text; leaving relabels Next as the retry
        // button.
        wizard.setOnEnter(ShowErrorStep.INSTANCE);
        wizard.setOnLeave(RetryButtonStep.INSTANCE);
    }

    @Override
    public Object a(final Object o)
    {
        setupErrorStep((WizardModel) o);
        return aj.b;
    }

    static final ErrorWizardStep INSTANCE = new ErrorWizardStep();
}
