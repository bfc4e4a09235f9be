/*
 * Runnable that reports an upload start to the request's listener, with its title.
 */
package tiny.lib.sync;

final class UploadStartNotifier implements Runnable {
	UploadStartNotifier(UploadRequest holder) {
		this.owner = holder;
	}

	final UploadRequest owner;

	@Override
	public final void run() {
		this.owner.callback.onStart(owner.title);
	}
}
