/*
 * Posted to the UI thread by VolumeEnumTask, since Android views must be changed there; it
 * attaches the filled StorageVolumeAdapter to the list, then calls SlidePresenter.showContent, in
 * that order.
 */
package fennevio.apps.undelete.ui;

import android.widget.ListAdapter;
import android.widget.ListView;

import fennevio.apps.undelete.ui.base.wizard.SlidePresenter;

@a.c.a.g
final class SetAdapterTask implements Runnable {
	final StorageVolumeAdapter adapter;
	final SlidePresenter presenter;
	final ListView listView;

	@Override
	public final void run() {
		listView.setAdapter(adapter);
		SlidePresenter.showContent(presenter, false, 1);
	}

	SetAdapterTask(final StorageVolumeAdapter adapter, final SlidePresenter presenter, final ListView listView) {
		this.adapter = adapter;
		this.presenter = presenter;
		this.listView = listView;
	}
}
