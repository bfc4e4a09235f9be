/*
 * Do-nothing step closure that WizardModel installs by default as onLeave; a(Object) casts to
 * WizardModel, calls the empty apply and returns a.aj.b.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.b_2;

@a.c.a.g
final class NoOpStepClosureD extends a.c.a.b<WizardModel, a.aj> implements b_2 {

	NoOpStepClosureD() {
		super();
	}

	@Override
	public Object a(Object o) {
		apply((WizardModel) o);
		return a.aj.b;
	}

	public final void apply(WizardModel it) {
	}

	static final NoOpStepClosureD INSTANCE = new NoOpStepClosureD();
}
