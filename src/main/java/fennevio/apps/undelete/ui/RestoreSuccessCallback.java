/*
 * Completion handler for a restore that tears down its progress UI. On the main thread it may show
 * a success toast, then removes the progress view from the growing layout and clears the
 * activity's restoring flag. On any other thread it instead posts a RestoreDoneRunnable, carrying
 * this callback and the flag, through ObjectFactory.runOnUi.
 */
package fennevio.apps.undelete.ui;

import android.content.Context;
import android.widget.Toast;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.ProgressHolder;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.ext.android.ui.UiKit;

@a.c.a.g
final class RestoreSuccessCallback extends a.c.a.c<a.aj>
    implements a.f
{

    RestoreSuccessCallback(ScanActivity activity, ProgressHolder progressView, String message)
    {
        this.activity = activity;
        this.progressView = progressView;
        this.message = message;
    }

    public final void onDone(boolean all)
    {
        UiKit.INSTANCE.executor();
        boolean current;
        if(current = a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread()))
        {
            // The toast appears only when all is true, with message inserted into the string;
            // onDone(false) still removes the view and clears restoring.
            if(all)
            {
                Toast.makeText(activity, activity.getString(ResourceIds.toast_text_restore_success_multiple_no_click, new Object[] {
                    message
                }), Toast.LENGTH_LONG).show();
            }
            ScanActivity.getGrowingLayoutOf(activity).removeView(progressView.getView());
            ScanActivity.setRestoringOf(activity, false);
            return;
        } else
        {
            ObjectFactory.runOnUi(new RestoreDoneRunnable(this, all));
            return;
        }
    }

    @Override
    public Object a(Object o)
    {
        onDone(((Boolean) o).booleanValue());
        return a.aj.b;
    }

    final ScanActivity activity;
    final ProgressHolder progressView;
    final String message;
}
