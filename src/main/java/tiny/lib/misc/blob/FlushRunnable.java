/*
 * Callback that flushes its LooperHandler; that handler dispatches it even while paused.
 */
package tiny.lib.misc.blob;

class FlushRunnable implements Runnable {
    final LooperHandler owner;

    FlushRunnable(LooperHandler owner) {

        this.owner = owner;
    }

    public void run() {
        owner.flush();
    }
}
