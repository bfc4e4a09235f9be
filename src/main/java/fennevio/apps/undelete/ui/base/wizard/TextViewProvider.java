/*
 * Finds the step's page text view by id in the wizard's content view and returns it through a().
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

import android.view.View;
import android.widget.TextSwitcher;

import fennevio.apps.undelete.ViewIds;

@a.c.a.g
final class TextViewProvider extends a.c.a.c<TextSwitcher> implements e_2 {
	public final TextSwitcher getTextView() {
		View view = wizard.getContentView().findViewById(ViewIds.wizardPageText);
		if (view == null) {
			// When the content view has no view with that id, this throws a.ai rather than
			// returning null.
			throw new a.ai("android.view.View! cannot be cast to android.widget.TextSwitcher");
		}
		return (TextSwitcher) view;
	}

	final WizardModel wizard;

	TextViewProvider(WizardModel wizard) {
		super();
		this.wizard = wizard;
	}

	@Override
	public Object a() {
		return getTextView();
	}
}
