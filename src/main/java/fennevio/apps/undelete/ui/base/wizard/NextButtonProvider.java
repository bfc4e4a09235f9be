/*
 * Looks up ViewIds.wizardNextButton among the Wizard's views and returns it as a Button; a(), the
 * e_2 entry point, delegates to getNextButton().
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

import android.view.View;
import android.widget.Button;

import fennevio.apps.undelete.ViewIds;

@a.c.a.g
final class NextButtonProvider extends a.c.a.c<Button> implements e_2 {

	public final Button getNextButton() {
		View view = wizard.findViewById(ViewIds.wizardNextButton);
		// A missing view throws a.ai instead of returning null; a found view of another type fails
		// the cast at the return with ClassCastException.
		if (view == null) {
			throw new a.ai("android.view.View! cannot be cast to android.widget.Button");
		}
		return (Button) view;
	}

	final Wizard wizard;

	NextButtonProvider(Wizard wizard) {
		super();
		this.wizard = wizard;
	}

	@Override
	public Object a() {
		return getNextButton();
	}
}
