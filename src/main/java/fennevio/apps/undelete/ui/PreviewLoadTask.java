/*
 * Runs one preview load for PreviewActivity. It sets the progress indicator, runs the loading task
 * on the calling thread and passes the result to the callback. Errors are logged and show the
 * no-preview state, and the indicator is hidden at the end in every case.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.view.View;

import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;

@a.c.a.g
final class PreviewLoadTask extends a.c.a.c<a.aj> implements e_2 {
    public final void execute() {
        try {
            AsyncExecutor.Companion.getDefault();
            // Views may only change on the main thread, so off it the change is posted through
            // ProgressVisibilityRunnable instead of being applied directly.
            if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                PreviewActivity.peekPreviewProgress(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
            } else {
                ObjectFactory.runOnUi(new ProgressVisibilityRunnable(this));
            }
            // The load runs synchronously, so a slow task holds only this thread.
            Object data = task.a();

            // deliver the result only while the activity is still alive
            if (PreviewActivity.isActive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                callback.a(data);
            }
        } catch (Exception e) {
            TinyLog.error("Preview", "Error", e);
            // The return still runs the finally block, so the indicator is hidden after an error
            // too.
            activity.runOnUiThread(new PreviewLoadErrorRunnable(this));
            return;
        } finally {
            activity.runOnUiThread(new HideProgressRunnable(this));

        }
    }
    PreviewLoadTask(PreviewActivity activity, a.f callback, e_2 task, boolean visible) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.task = task;
        this.visible = visible;
    }

    final PreviewActivity activity;
    final a.f callback;
    final e_2 task;
    final boolean visible;

    @Override
    public Object a() {
        execute();
        return a.aj.b;
    }
}
