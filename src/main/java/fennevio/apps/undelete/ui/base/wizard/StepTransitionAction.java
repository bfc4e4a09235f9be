/*
 * Runs the hooks of a step transition when a() is invoked: the current step's onLeave always fires
 * first, and the previous step's onNext follows only when previous is non-null.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

@a.c.a.g
final class StepTransitionAction extends a.c.a.c<a.aj> implements e_2 {

	public final void notifyTransitions() {
		current.getOnLeave().a(current);
		if (previous != null) {
			previous.getOnNext().a(previous);
		}
	}

	final WizardModel previous;
	final WizardModel current;

	StepTransitionAction(WizardModel previous, WizardModel current) {
		super();
		this.previous = previous;
		this.current = current;
	}

	@Override
	public Object a() {
		notifyTransitions();
		return a.aj.b;
	}
}
