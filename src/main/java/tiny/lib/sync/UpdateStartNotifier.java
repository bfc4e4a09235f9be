/*
 * Runnable that reports an update start to the request's listener, with its file id.
 */
package tiny.lib.sync;

final class UpdateStartNotifier implements Runnable {
	UpdateStartNotifier(UpdateRequest holder) {
		this.owner = holder;
	}

	final UpdateRequest owner;

	@Override
	public final void run() {
		this.owner.callback.onStart(owner.fileId);
	}
}
