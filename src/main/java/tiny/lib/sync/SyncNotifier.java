/*
 * Holds a listener and key and, only when the listener is set, wraps each event in a small task
 * handed to ObjectFactory.runOnUi.
 */
package tiny.lib.sync;

import java.io.InputStream;

import tiny.lib.misc.ObjectFactory;

final class SyncNotifier {
    /**
     * The tasks read listener and key when they run, not when they are built, so later changes
     * reach a pending task.
     */
    DownloadCallback listener;
    String key;

    final public void notifyComplete(InputStream stream) {
        if (listener != null)
            ObjectFactory.runOnUi(new StreamNotifyTask(this, stream));
    }
    /**
     * Skipped when the listener is null, like the other notify methods.
     */
    final public void notifyError(int status) {
        if (listener != null)
            ObjectFactory.runOnUi(new IntNotifyTask(this, status));
    }

    final public void notifyStarted() {
        if (listener != null)
            ObjectFactory.runOnUi(new DownloadStartNotifier(this));
    }
}
