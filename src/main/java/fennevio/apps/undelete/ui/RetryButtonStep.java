/*
 * Leave action for the error page, from ErrorWizardStep: relabels Next with the try-again text, so
 * the button reads as a retry.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class RetryButtonStep extends b<WizardModel, aj> implements b_2
{
    public final void showRetryButton(final WizardModel wizard)
    {
        wizard.setNextText(ResourceIds.tryAgain);
    }

    @Override
    public Object a(final Object o)
    {
        showRetryButton((WizardModel) o);
        return aj.b;
    }

    static final RetryButtonStep INSTANCE = new RetryButtonStep();
}
