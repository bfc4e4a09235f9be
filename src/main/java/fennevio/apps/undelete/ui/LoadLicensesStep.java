/*
 * Passes false to the progress-indeterminate setter, then runs a LicenseListLoader on the default
 * AsyncExecutor, handing it this step and the wizard; the list is filled later.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;
import a.e_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import tiny.lib.kotlin.android.async.AsyncExecutor;

@g
final class LoadLicensesStep extends b<WizardModel, aj> implements b_2
{
    public final void loadLicenses(final WizardModel wizard)
    {
        WizardModel.setProgressIndeterminateDefault(wizard, false, 1);

        AsyncExecutor.Companion.getDefault().execute((e_2) new LicenseListLoader(this, wizard));
    }

    @Override
    public Object a(final Object o)
    {
        loadLicenses((WizardModel) o);
        return aj.b;
    }

    LoadLicensesStep(final LicenseListStep owner)
    {
        this.owner = owner;
    }

    final LicenseListStep owner;
}
