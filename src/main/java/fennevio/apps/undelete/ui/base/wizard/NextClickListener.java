/*
 * Click listener that forwards every click on its view to the held Wizard's next(), ignoring which
 * view was clicked.
 */
package fennevio.apps.undelete.ui.base.wizard;

import android.view.View;

@a.c.a.g
final class NextClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		wizard.next();
	}

	final Wizard wizard;

	NextClickListener(Wizard wizard) {
		super();
		this.wizard = wizard;
	}
}
