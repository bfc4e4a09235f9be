/*
 * Step that does nothing, set as the leave action when leaving should have no further effect.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.b_2;
import a.c.a.b;
import a.c.a.g;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@g
final class NoopStep extends b<WizardModel, aj> implements b_2
{
    @Override
    public Object a(final Object o)
    {
        noop((WizardModel) o);
        return aj.b;
    }

    public final void noop(final WizardModel wizard)
    {
    }

    static final NoopStep INSTANCE = new NoopStep();
}
