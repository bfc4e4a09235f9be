/*
 * Click listener that forwards every click on its view to the held Wizard's back(), ignoring which
 * view was clicked.
 */
package fennevio.apps.undelete.ui.base.wizard;

import android.view.View;

@a.c.a.g
final class BackClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		wizard.back();
	}

	final Wizard wizard;

	BackClickListener(Wizard wizard) {
		super();
		this.wizard = wizard;
	}
}
