/*
 * Passes false to the wizard's progress-indeterminate setter, then hands asset reading to a
 * ReadAssetTask on the default AsyncExecutor, so this call returns before the text is loaded.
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
final class LoadAssetsStep extends b<WizardModel, aj> implements b_2
{
    public final void loadAssets(final WizardModel wizard)
    {
        WizardModel.setProgressIndeterminateDefault(wizard, false, 1);

        // The task keeps this step so it can reach the owner's activity, title and onFinish.
        AsyncExecutor.Companion.getDefault().execute((e_2) new ReadAssetTask(this, wizard));
    }

    @Override
    public Object a(final Object o)
    {
        loadAssets((WizardModel) o);
        return aj.b;
    }

    LoadAssetsStep(final WizardSetupCallback owner)
    {
        this.owner = owner;
    }

    final WizardSetupCallback owner;
}
