/*
 * Runnable that sets the given text on the step's page text view when it runs.
 */
package fennevio.apps.undelete.ui.base.wizard;

@a.c.a.g
public final class SetTextViewTextTask implements Runnable {
	@Override
	public final void run() {
		wizard.getTextView().setText(text);
	}

	final WizardModel wizard;
	final CharSequence text;

	SetTextViewTextTask(WizardModel wizard, CharSequence text) {
		super();
		this.wizard = wizard;
		this.text = text;
	}
}
