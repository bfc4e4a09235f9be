/*
 * Keeps an optional listener and the path name it reports; each notify method posts a Runnable via
 * ObjectFactory.runOnUi, but only when listener is non-null.
 */
package tiny.lib.sync;

import tiny.lib.misc.ObjectFactory;

final class DropboxResultHolder {

	public final void notifyComplete(com.dropbox.client2.e entry) {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxEntryNotifier(this, entry));
	}

	public final void notifyError(int resId) {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxErrorNotifier(this, resId));
	}

	public final void notifyStarted() {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxStartNotifier(this));
	}

	DropboxCallback listener;
	int code;
	String name;
}
