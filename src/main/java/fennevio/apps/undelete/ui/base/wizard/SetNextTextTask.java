/*
 * Runnable that resolves a string resource through the wizard's Context and sets it as the Next
 * button's text; WizardModel.setNextText queues it off the main-thread branch. The resource id is
 * captured at construction, but the string is resolved only inside run().
 */
package fennevio.apps.undelete.ui.base.wizard;

import android.content.Context;
import android.widget.Button;

@a.c.a.g
public final class SetNextTextTask implements Runnable {

	@Override
	public final void run() {
		Button button = wizard.getWizard().getNextButton();
		Context context = wizard.getWizard().getContext();
		if (context == null) {
			a.c.a.d.a();
		}
		button.setText(context.getString(textRes));
	}

	final WizardModel wizard;

	final int textRes;

	SetNextTextTask(WizardModel wizard, int textRes) {
		super();
		this.wizard = wizard;
		this.textRes = textRes;
	}
}
