/*
 * Back predicate set by LinkifyTextStep; it passes step 2 to setStepEnabledDefault and always
 * reports false.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class OpenLicensesStep extends b<WizardModel, Boolean> implements b_2
{
    public final boolean openLicenses(final WizardModel wizard)
    {
        WizardModel.setStepEnabledDefault(wizard, 2, false, 2);

        return false;
    }

    @Override
    public Object a(final Object o)
    {
        return openLicenses((WizardModel) o);
    }

    static final OpenLicensesStep INSTANCE = new OpenLicensesStep();
}
