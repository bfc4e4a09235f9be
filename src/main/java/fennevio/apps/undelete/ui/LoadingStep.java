/*
 * Loading-state setup: passes false to the progress-indeterminate setter and hides Next. Loading
 * text is shown only while the owning WizardSetupCallback is not enabled.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class LoadingStep extends b<WizardModel, aj> implements b_2
{
    public final void setupLoading(final WizardModel wizard)
    {
        WizardModel.setProgressIndeterminateDefault(wizard, false, 1);

        wizard.setNextVisible(false);

        // Same flag ClearTextStep checks; when enabled, the existing text is left as is.
        if(!owner.enabled)
            wizard.setTextViewRes(ResourceIds.loading);
    }

    @Override
    public Object a(final Object o)
    {
        setupLoading((WizardModel) o);
        return aj.b;
    }

    LoadingStep(final WizardSetupCallback owner)
    {
        this.owner = owner;
    }

    final WizardSetupCallback owner;
}
