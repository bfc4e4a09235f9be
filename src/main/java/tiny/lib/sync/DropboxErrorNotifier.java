/*
 * Runnable that forwards a stored error code to the holder's listener, together with the holder's
 * name.
 */
package tiny.lib.sync;

final class DropboxErrorNotifier implements Runnable {
	DropboxErrorNotifier(DropboxResultHolder holder, int errCode) {
		this.owner = holder;
		this.code = errCode;
	}

	final DropboxResultHolder owner;
	final int code;

	@Override
	public final void run() {
		this.owner.listener.onError(this.owner.name, this.code);
	}
}
