/*
 * Entry action of the root-test step: it disables next and back and calls
 * setProgressIndeterminateDefault, then hands the wizard to a RootTestTask on the default
 * AsyncExecutor. The root check, which first sleeps three seconds, is queued there rather than run
 * inside configure.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.e_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import tiny.lib.kotlin.android.async.AsyncExecutor;

@a.c.a.g
final class RootTestRunAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	final RootTestStepAction parent;

	RootTestRunAction(final RootTestStepAction parent) {
		super();
		this.parent = parent;
	}

	public void configure(final WizardModel wizard) {
		wizard.setNextEnabled(false);
		wizard.setBackEnabled(false);
		WizardModel.setProgressIndeterminateDefault(wizard, false, 1);
		AsyncExecutor.Companion.getDefault().execute((e_2) new RootTestTask(this, wizard));
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
