/*
 * Predicate over a WizardModel that is true for every model; WizardModel uses INSTANCE as the
 * default for canGoBack, nextEnabledPredicate and backEnabledPredicate. a(Object) boxes the result
 * as Boolean.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.b_2;

@a.c.a.g
final class TrueStepPredicate extends a.c.a.b<WizardModel, Boolean> implements b_2 {

	public final boolean test(WizardModel it) {
		return true;
	}

	@Override
	public Object a(Object o) {
		return test((WizardModel) o);
	}

	TrueStepPredicate() {
		super();
	}

	static final TrueStepPredicate INSTANCE = new TrueStepPredicate();
}
