package tiny.lib.sync;

/**
 * Reports an update failure code through onProgress, not a separate error method.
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
		this.owner.callback.onProgress(owner.fileId, this.errorCode);
	}
}
