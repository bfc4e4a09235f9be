package tiny.lib.sync;

/**
 * The start notice of a download, keyed by the Drive file key.
 */
final class DownloadStartNotifier implements Runnable {
	DownloadStartNotifier(SyncNotifier owner) {
		this.owner = owner;
	}

	final SyncNotifier owner;

	@Override
	public final void run() {
		// Tells the listener the download began, under the owner's key.
		this.owner.listener.onStarted(this.owner.key);
	}
}
