/*
 * Runnable that hands the captured entry list, unchanged, to the list holder's listener when run.
 */
package tiny.lib.sync;

import java.util.List;

final class DropboxListNotifier implements Runnable {
	DropboxListNotifier(DropboxListHolder holder, List<com.dropbox.client2.f> entries) {
		this.owner = holder;
		this.entries = entries;
	}

	final DropboxListHolder owner;

	final List<com.dropbox.client2.f> entries;

	@Override
	public final void run() {
		this.owner.listener.onComplete(this.entries);
	}
}
