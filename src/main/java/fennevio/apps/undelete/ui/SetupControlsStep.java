/*
 * Resets the buttons once the license list is loaded: Next hidden but enabled, Back enabled.
 * LicenseListLoader installs it as the Back action.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class SetupControlsStep extends b<WizardModel, aj> implements b_2
{
    public final void setupControls(final WizardModel wizard)
    {
        wizard.setNextVisible(false);
        wizard.setNextEnabled(true);
        wizard.setBackEnabled(true);
    }

    @Override
    public Object a(final Object o)
    {
        setupControls((WizardModel) o);
        return aj.b;
    }

    static final SetupControlsStep INSTANCE = new SetupControlsStep();
}
