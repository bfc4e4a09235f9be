/*
 * Fills the license page in the background. It is started by LoadLicensesStep on the default
 * AsyncExecutor. Every file in the "licenses" asset folder gives a title for the list adapter and
 * a call to AboutActivity.openLicense. The list view is bound on the UI thread, the Back action
 * becomes SetupControlsStep, and the leave action NoopStep.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.c;
import a.c.a.g;
import a.e_2;
import a.n;

import android.content.res.AssetManager;
import android.widget.ListView;

import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.ui.base.wizard.SlidePresenter;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import java.util.Iterator;

@g
final class LicenseListLoader extends c<b_2<? super WizardModel, ? extends aj>> implements e_2
{
    public final b_2<WizardModel, aj> loadLicenseList()
    {
        try
        {
            // Both views come from the custom view built from the license_list layout that
            // LicenseListStep set.
            final SlidePresenter slide = wizard.getCustomView().findViewById(ViewIds.volumesListPresenter);

            final ListView view = wizard.getCustomView().findViewById(ViewIds.licenseList);

            final LicenseListAdapter adapter = new LicenseListAdapter(owner.owner.activity);

            final AssetManager assets = owner.owner.activity.getResources().getAssets();

            // AssetManager.list throws a checked IOException, caught by the outer try; an empty
            // folder leaves the adapter empty.
            for(final Iterator iterator = ((Iterable) n.b((Iterable) n.a((Object[]) assets.list("licenses")))).iterator(); iterator.hasNext();)
            {
                final String licenseFile = (String) iterator.next();
                final String title = n.a(licenseFile, 0, n.a(licenseFile, ".txt"));
                adapter.add(title);

                // Each entry is passed its title and its path under "licenses/".
                AboutActivity.openLicense(owner.owner.activity, title, "licenses/" + licenseFile, false, null, 12);
            }

            // The view is bound through runOnUiThread because this method runs on the executor's
            // thread.
            owner.owner.activity.runOnUiThread(new BindLicenseListRunnable(this, view, adapter, slide));

            wizard.setOnBack(SetupControlsStep.INSTANCE);

            // The loader's result is whatever setOnLeave returns.
            return wizard.setOnLeave(NoopStep.INSTANCE);
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    @Override
    public Object a()
    {
        return loadLicenseList();
    }

    LicenseListLoader(final LoadLicensesStep owner,
                      final WizardModel wizard)
    {
        this.owner = owner;
        this.wizard = wizard;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    final LoadLicensesStep owner;
    final WizardModel wizard;
}
