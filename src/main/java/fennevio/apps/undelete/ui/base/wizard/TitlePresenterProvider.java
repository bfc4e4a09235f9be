/*
 * Looks up ViewIds.titlePresenter among the Wizard's views and returns it as a SlidePresenter;
 * a(), the e_2 entry point, delegates to getTitlePresenter().
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

import android.view.View;

import fennevio.apps.undelete.ViewIds;

@a.c.a.g
final class TitlePresenterProvider extends a.c.a.c<SlidePresenter> implements e_2 {

	public final SlidePresenter getTitlePresenter() {
		View view = wizard.findViewById(ViewIds.titlePresenter);
		// A missing view throws a.ai instead of returning null; a found view of another type fails
		// the cast with ClassCastException.
		if (view == null) {
			throw new a.ai("android.view.View! cannot be cast to fennevio.apps.undelete.ui.base.wizard.SlidePresenter");
		}
		return (SlidePresenter) view;
	}

	final Wizard wizard;

	TitlePresenterProvider(Wizard wizard) {
		super();
		this.wizard = wizard;
	}

	@Override
	public Object a() {
		return getTitlePresenter();
	}
}
