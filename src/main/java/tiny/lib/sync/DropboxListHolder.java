/*
 * Wraps an optional listing listener; each notify method posts a matching Runnable through
 * ObjectFactory.runOnUi and does nothing when listener is null.
 */
package tiny.lib.sync;

import java.util.List;

import tiny.lib.misc.ObjectFactory;

final class DropboxListHolder {
	public final void notifyComplete(List<com.dropbox.client2.f> entries) {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxListNotifier(this, entries));
	}

	public final void notifyError(int resId) {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxListErrorNotifier(this, resId));
	}

	public final void notifyStarted() {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxListStartNotifier(this));
	}

	/**
	 * Each posted Runnable reads this again when it runs, so it must stay set until then.
	 */
	DropboxListCallback listener;
	int code;
}
