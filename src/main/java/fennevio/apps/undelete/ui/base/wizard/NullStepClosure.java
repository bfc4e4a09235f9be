/*
 * WizardModel's default custom-view factory: apply returns null for any model, so the factory
 * yields no view until setCustomViewLayout replaces it.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.b_2;

@a.c.a.g
final class NullStepClosure extends a.c.a.b<WizardModel, Void> implements b_2 {

	public final Void apply(WizardModel it) {
		return null;
	}

	@Override
	public Object a(Object o) {
		return apply((WizardModel) o);
	}

	NullStepClosure() {
		super();
	}

	static final NullStepClosure INSTANCE = new NullStepClosure();
}
