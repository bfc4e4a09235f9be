/*
 * Wraps a Handler so EventTask can publish it while an event runs.
 */
package tiny.lib.misc.blob;

import android.os.Handler;

class HandlerHolder {
    final Handler handler;

    HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
