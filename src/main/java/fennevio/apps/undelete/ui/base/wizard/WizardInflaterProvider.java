/*
 * Supplies a LayoutInflater obtained through LayoutInflater.from with the Wizard's Context,
 * fetched again on every call to getInflater() or to a(), the e_2 entry point.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

import android.content.Context;
import android.view.LayoutInflater;

@a.c.a.g
final class WizardInflaterProvider extends a.c.a.c<LayoutInflater> implements e_2 {

	public final LayoutInflater getInflater() {
		Context context = wizard.getContext();
		if (context == null) {
			a.c.a.d.a();
		}
		return LayoutInflater.from(context);
	}

	final Wizard wizard;

	WizardInflaterProvider(Wizard wizard) {
		super();
		this.wizard = wizard;
	}

	@Override
	public Object a() {
		return getInflater();
	}
}
