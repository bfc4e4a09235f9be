/*
 * Runnable that passes its stored error code to the list holder's listener when run.
 */
package tiny.lib.sync;

final class DropboxListErrorNotifier implements Runnable {
	DropboxListErrorNotifier(DropboxListHolder holder, int errCode) {
		this.owner = holder;
		this.code = errCode;
	}

	final DropboxListHolder owner;
	final int code;

	@Override
	public final void run() {
		this.owner.listener.onError(this.code);
	}
}
