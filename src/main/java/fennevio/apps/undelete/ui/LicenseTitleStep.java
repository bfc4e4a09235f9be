/*
 * Shows the third-party licenses title and loading text on entry to the license page; the text
 * stays until the loaded list is bound.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class LicenseTitleStep extends b<WizardModel, aj> implements b_2
{
    public final void showLicensesTitle(final WizardModel wizard)
    {
        wizard.setTitleRes(ResourceIds.third_party_licenses);
        wizard.setTextViewRes(ResourceIds.loading);
    }

    @Override
    public Object a(final Object o)
    {
        showLicensesTitle((WizardModel) o);
        return aj.b;
    }

    static final LicenseTitleStep INSTANCE = new LicenseTitleStep();
}
