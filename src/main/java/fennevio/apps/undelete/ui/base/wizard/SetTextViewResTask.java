/*
 * Runnable that resolves the string resource textRes with the wizard's context and sets the result
 * on the step's page text view.
 */
package fennevio.apps.undelete.ui.base.wizard;

import android.content.Context;

@a.c.a.g
public final class SetTextViewResTask implements Runnable {
	@Override
	public final void run() {
		Context context = wizard.getWizard().getContext();
		if (context == null) {
			a.c.a.d.a();
		}
		wizard.getTextView().setText(context.getString(textRes));
	}

	final WizardModel wizard;
	final int textRes;

	SetTextViewResTask(WizardModel wizard, int textRes) {
		super();
		this.wizard = wizard;
		this.textRes = textRes;
	}
}
