package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

/**
 * Enter callback of the device list once volumes are listed: a tap on a volume goes on, so Next is
 * hidden and Back leads out of the step.
 */
@a.c.a.g
final class VolumeSelectStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	/**
	 * Holds no state, so one shared instance serves every wizard.
	 */
	static final VolumeSelectStepAction INSTANCE = new VolumeSelectStepAction();

	public void configure(final WizardModel wizard) {
		wizard.setNextVisible(false);
		wizard.setBackEnabled(true);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
