/*
 * Hides the wizard's Next button; LicenseListStep installs the shared INSTANCE as the Back action
 * of the license page.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class HideButtonsStep extends b<WizardModel, aj> implements b_2
{
    public final void hideButtons(final WizardModel wizard)
    {
        wizard.setNextVisible(false);
    }

    @Override
    public Object a(final Object o)
    {
        hideButtons((WizardModel) o);
        return aj.b;
    }

    static final HideButtonsStep INSTANCE = new HideButtonsStep();
}
