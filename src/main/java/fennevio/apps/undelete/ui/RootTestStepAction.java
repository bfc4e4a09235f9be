/*
 * Configures the root-test step so it cannot be cancelled, shows the root-test title and text
 * through RootTestTextAction on create, and on entry builds a RootTestRunAction holding this
 * object, which starts RootTestTask.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class RootTestStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	final WizardActivity activity;

	public void configure(final WizardModel wizard) {
		WizardModel.setCancelableDefault(wizard, false, 1);
		wizard.setOnCreate(RootTestTextAction.INSTANCE);
		wizard.setOnEnter(new RootTestRunAction(this));
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}

	RootTestStepAction(final WizardActivity activity) {
		super();
		this.activity = activity;
	}
}
