/*
 * Runnable that shows the wizard's Next button when enabled is true, and otherwise makes it
 * invisible while it still takes its space.
 */
package fennevio.apps.undelete.ui.base.wizard;

import android.view.View;

@a.c.a.g
public final class SetNextVisibleTask implements Runnable {
	@Override
	public final void run() {
		wizard.getWizard().getNextButton().setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
	}

	final WizardModel wizard;
	final boolean enabled;

	SetNextVisibleTask(WizardModel wizard, boolean enabled) {
		super();
		this.wizard = wizard;
		this.enabled = enabled;
	}
}
