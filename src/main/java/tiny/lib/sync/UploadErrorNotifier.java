package tiny.lib.sync;

/**
 * Reports an upload failure code through onError, keyed by title.
 */
final class UploadErrorNotifier implements Runnable {
	UploadErrorNotifier(UploadRequest holder, int errCode) {
		this.owner = holder;
		this.errorCode = errCode;
	}

	final UploadRequest owner;
	final int errorCode;

	@Override
	public final void run() {
		this.owner.callback.onError(owner.title, this.errorCode);
	}
}
