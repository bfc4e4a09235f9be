/*
 * Wizard predicate that accepts every wizard; ResetWizardStep installs its shared INSTANCE as the
 * Back-enabled check.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class AlwaysValidStep extends b<WizardModel, Boolean> implements b_2
{
    public final boolean isValid(final WizardModel wizard)
    {
        return true;
    }

    @Override
    public Object a(final Object o)
    {
        return isValid((WizardModel) o);
    }

    static final AlwaysValidStep INSTANCE = new AlwaysValidStep();
}
