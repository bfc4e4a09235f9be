/*
 * Runnable that, when run, passes its stream unread to the owner's listener as the completion
 * result for the owner's key.
 */
package tiny.lib.sync;

import java.io.InputStream;

final class StreamNotifyTask implements Runnable {
    final SyncNotifier owner;
    final InputStream stream;

    StreamNotifyTask(SyncNotifier owner, InputStream stream) {
        this.owner = owner;
        this.stream = stream;
    }

    @Override
    final public void run() {
        owner.listener.onComplete(owner.key, stream);
    }
}
