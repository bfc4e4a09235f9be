/*
 * Runnable that reports a start to the holder's listener, using the holder's name.
 */
package tiny.lib.sync;

final class DropboxStartNotifier implements Runnable {
	DropboxStartNotifier(DropboxResultHolder holder) {
		this.owner = holder;
	}

	final DropboxResultHolder owner;

	@Override
	public final void run() {
		this.owner.listener.onStarted(this.owner.name);
	}
}
