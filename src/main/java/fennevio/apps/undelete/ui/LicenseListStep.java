/*
 * Configures the license page. It uses the license_list layout, shows the title on entry and hides
 * Next on Back. On leave a new LoadLicensesStep holding this step starts the background load,
 * which reaches the activity through this step's field.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class LicenseListStep extends b<WizardModel, aj> implements b_2
{
    public final void setupLicenses(final WizardModel wizard)
    {
        wizard.setCustomViewLayout(LayoutIds.license_list);

        wizard.setOnEnter(LicenseTitleStep.INSTANCE);
        wizard.setOnBack(HideButtonsStep.INSTANCE);
        wizard.setOnLeave(new LoadLicensesStep(this));
    }

    @Override
    public Object a(final Object o)
    {
        setupLicenses((WizardModel) o);
        return aj.b;
    }

    LicenseListStep(final AboutActivity activity)
    {
        this.activity = activity;
    }

    final AboutActivity activity;
}
