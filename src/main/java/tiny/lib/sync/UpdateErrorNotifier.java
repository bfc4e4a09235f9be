/*
 * Runnable that sends the request's file id and the stored code to its SyncListener.
 * UpdateRequest.notifyError creates it only after checking that the final callback is non-null.
 */
package tiny.lib.sync;

/**
 * Reports an update failure code through onError.
 */
final class UpdateErrorNotifier implements Runnable {
	UpdateErrorNotifier(UpdateRequest holder, int errCode) {
		this.owner = holder;
		this.errorCode = errCode;
	}

	final UpdateRequest owner;
	final int errorCode;

	@Override
	public final void run() {
		this.owner.callback.onError(owner.fileId, this.errorCode);
	}
}
