/*
 * Entry action of the error page: shows the failed title and storage error text, set in this
 * order.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class ShowErrorStep extends b<WizardModel, aj> implements b_2
{
    public final void showErrorMessage(final WizardModel wizard)
    {
        wizard.setTitleRes(ResourceIds.wizardFailedTitle);
        wizard.setTextViewRes(ResourceIds.wizardStorageErrorText);
    }

    @Override
    public Object a(final Object o)
    {
        showErrorMessage((WizardModel) o);
        return aj.b;
    }

    static final ShowErrorStep INSTANCE = new ShowErrorStep();
}
