/*
 * Next predicate set by LinkifyTextStep; it passes step 1 to setStepEnabledDefault and always
 * reports false.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class OpenPrivacyStep extends b<WizardModel, Boolean> implements b_2
{
    public final boolean openPrivacy(final WizardModel wizard)
    {
        WizardModel.setStepEnabledDefault(wizard, 1, false, 2);

        return false;
    }

    @Override
    public Object a(final Object o)
    {
        return openPrivacy((WizardModel) o);
    }

    static final OpenPrivacyStep INSTANCE = new OpenPrivacyStep();
}
