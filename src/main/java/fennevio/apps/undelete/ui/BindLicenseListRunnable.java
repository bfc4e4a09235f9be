package fennevio.apps.undelete.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fennevio.apps.undelete.ui.base.wizard.SlidePresenter;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

/**
 * On the UI thread: shows the read licence list in place of the spinner; a tap opens that
 * licence's page, which openLicense added as page 3 + its position.
 */
@a.c.a.g
final class BindLicenseListRunnable implements Runnable, AdapterView.OnItemClickListener {
	final LicenseListLoader owner;
	final ListView view;
	final LicenseListAdapter adapter;
	final SlidePresenter slide;

	BindLicenseListRunnable(LicenseListLoader owner, ListView view, LicenseListAdapter adapter, SlidePresenter slide) {
		this.owner = owner;
		this.view = view;
		this.adapter = adapter;
		this.slide = slide;
	}

	@Override
	public final void run() {
		view.setAdapter(adapter);
		view.setOnItemClickListener(this);
		SlidePresenter.showContent(slide, false, 1);
		// Loading is over, so the text goes and the progress bar stops spinning.
		owner.wizard.hideText();
		owner.wizard.setProgressIndeterminate(false);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		// Position 0 is the first licence, at step 3, after the about, licence and list pages.
		WizardModel.setStepEnabledDefault(owner.wizard, 3 + position, false, 2);
	}
}
