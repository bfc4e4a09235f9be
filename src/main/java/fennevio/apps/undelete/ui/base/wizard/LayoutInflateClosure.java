/*
 * Closure that WizardModel.setCustomViewLayout installs as the step's custom-view factory; it
 * inflates the captured layout resource using the Context of the model's custom view.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.b_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

@a.c.a.g
final class LayoutInflateClosure extends a.c.a.b<WizardModel, View> implements b_2 {

	public final View createView(WizardModel model) {
		Context context = model.getCustomView().getContext();
		if (context == null) {
			a.c.a.d.a();
		}
		// Passing the custom view as parent with attachToRoot false lets the layout's params be
		// resolved against it while the returned view is left unattached for the caller to add.
		return LayoutInflater.from(context).inflate(layoutRes, model.getCustomView(), false);
	}

	final int layoutRes;

	LayoutInflateClosure(int layoutRes) {
		super();
		this.layoutRes = layoutRes;
	}

	@Override
	public Object a(Object o) {
		return createView((WizardModel) o);
	}
}
