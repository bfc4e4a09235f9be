package fennevio.apps.undelete.ui;

import tiny.lib.misc.ObjectFactory;

/**
 * Dropbox byte progress of the file being sent, reported on the upload thread: the panel's bar
 * shows the percent of its bytes written so far.
 */
@a.c.a.g
final class UploadBytesCallback extends a.c.a.c<a.aj> implements a.g {
    final RestoreFlowCallback parent;

    UploadBytesCallback(RestoreFlowCallback parent) {
        this.parent = parent;
    }

    public final void onProgress(long bytes, long total) {
        // Percent of bytes written, e.g. 3 MB of 12 MB gives 25. A total of 0 or less shows 0
        // instead of dividing by zero.
        ObjectFactory.runOnUi(new UploadBytesRunnable(ScanActivity.getRestoreProgressOf(parent.activity),
                total > 0L ? (int) (bytes * 100L / total) : 0));
    }

    @Override
    public Object a(Object bytes, Object total) {
        onProgress(((Number) bytes).longValue(), ((Number) total).longValue());
        return a.aj.b;
    }
}
