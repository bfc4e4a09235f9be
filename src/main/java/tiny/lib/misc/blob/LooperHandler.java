/*
 * Handler that, while paused, copies incoming messages into a pending queue that flush replays,
 * and while suspended drops them.
 */
package tiny.lib.misc.blob;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LooperHandler extends Handler {
    private Queue<Message> pending = new ConcurrentLinkedQueue<Message>();
    private volatile boolean paused;
    private boolean suspended;

    private Runnable flushRunnable = new FlushRunnable(this);

    public LooperHandler() {

    }

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (suspended) return;

        // The flush callback passes while paused, or nothing could release the queue. A copy is
        // kept because the looper recycles the original after dispatch.
        if (msg.getCallback() == flushRunnable || !paused) super.dispatchMessage(msg);
        else pending.add(Message.obtain(msg));
    }

    public void flush() {
        removeCallbacks(flushRunnable);

        paused = false;
        while (!pending.isEmpty()) {
            Message msg = pending.poll();
            // Each resend jumps ahead of earlier ones, so held messages run newest first.
            sendMessageAtFrontOfQueue(msg);
        }
    }
}
