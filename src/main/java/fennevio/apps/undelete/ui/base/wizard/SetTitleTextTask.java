/*
 * Runnable that sets the given text on the step's title view when it runs.
 */
package fennevio.apps.undelete.ui.base.wizard;

@a.c.a.g
public final class SetTitleTextTask implements Runnable {
	@Override
	public final void run() {
		wizard.getTitleView().setText(text);
	}

	final WizardModel wizard;
	final CharSequence text;

	SetTitleTextTask(WizardModel wizard, CharSequence text) {
		super();
		this.wizard = wizard;
		this.text = text;
	}
}
