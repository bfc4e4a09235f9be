/*
 * Runnable that, when run, reports its status code to the owner's listener as an error for the
 * owner's key.
 */
package tiny.lib.sync;

final class IntNotifyTask implements Runnable {
    final SyncNotifier owner;
    final int status;

    IntNotifyTask(SyncNotifier owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    final public void run() {
        owner.listener.onError(owner.key, status);
    }
}
