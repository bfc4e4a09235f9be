/*
 * Runnable that hands a finished entry to the holder's listener, using the holder's name as the
 * path.
 */
package tiny.lib.sync;

final class DropboxEntryNotifier implements Runnable {
	DropboxEntryNotifier(DropboxResultHolder holder, com.dropbox.client2.e entry) {
		this.owner = holder;
		this.entry = entry;
	}

	final DropboxResultHolder owner;
	final com.dropbox.client2.e entry;

	@Override
	public final void run() {
		this.owner.listener.onComplete(this.owner.name, this.entry);
	}
}
