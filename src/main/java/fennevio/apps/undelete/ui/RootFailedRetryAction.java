/*
 * Stateless shared instance that NoRootStepAction installs as the back action; it relabels the
 * next button with the try-again string and changes nothing else.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class RootFailedRetryAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final RootFailedRetryAction INSTANCE = new RootFailedRetryAction();

	public void configure(final WizardModel wizard) {
		wizard.setNextText(ResourceIds.tryAgain);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
