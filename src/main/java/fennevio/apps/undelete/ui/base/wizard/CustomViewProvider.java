/*
 * Finds the view with id ViewIds.wizardPageCustomView inside the model's content view and returns
 * it as a ViewGroup. WizardModel passes an instance of it, built with itself, when it creates its
 * customView property, so that property reads through getCustomView().
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

import android.view.View;
import android.view.ViewGroup;

import fennevio.apps.undelete.ViewIds;

@a.c.a.g
final class CustomViewProvider extends a.c.a.c<ViewGroup> implements e_2 {

	public final ViewGroup getCustomView() {
		View view = wizard.getContentView().findViewById(ViewIds.wizardPageCustomView);
		if (view == null) {
			a.c.a.d.a();
		}
		if (view == null) {
			// A null lookup ends in a thrown a.ai, so this method never returns null.
			throw new a.ai("android.view.View cannot be cast to android.view.ViewGroup");
		}
		return (ViewGroup) view;
	}

	final WizardModel wizard;

	CustomViewProvider(WizardModel wizard) {
		super();
		this.wizard = wizard;
	}

	/**
	 * The e_2 entry point, which returns the same ViewGroup as getCustomView().
	 */
	@Override
	public Object a() {
		return getCustomView();
	}
}
