/*
 * Runnable that tells the list holder's listener that a listing has started.
 */
package tiny.lib.sync;

final class DropboxListStartNotifier implements Runnable {
	DropboxListStartNotifier(DropboxListHolder holder) {
		this.owner = holder;
	}

	final DropboxListHolder owner;

	@Override
	public final void run() {
		this.owner.listener.onStarted();
	}
}
