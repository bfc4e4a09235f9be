/*
 * Hides Next, advances the wizard, then makes Back always enabled. ClearVolumesStep calls it after
 * choosing the next enter action.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class ResetWizardStep extends b<WizardModel, aj> implements b_2
{
    public final void resetStep(final WizardModel wizard)
    {
        wizard.setNextVisible(false);

        wizard.advance();

        // Set after advance, so the Back predicate is installed for the page the wizard has moved
        // to.
        wizard.setBackEnabledPredicate(AlwaysValidStep.INSTANCE);
    }

    @Override
    public Object a(final Object o)
    {
        resetStep((WizardModel) o);
        return aj.b;
    }

    static final ResetWizardStep INSTANCE = new ResetWizardStep();
}
