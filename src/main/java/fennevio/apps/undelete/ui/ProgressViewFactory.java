/*
 * Inflates the scan progress layout for PreviewActivity and wraps it in a ProgressHolder.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.view.View;
import android.view.ViewGroup;

import fennevio.apps.undelete.ui.base.ProgressHolder;

@a.c.a.g
final class ProgressViewFactory extends a.c.a.c<ProgressHolder> implements e_2 {
    public final ProgressHolder createProgressView() {
        // The progress container is passed only as the layout parent, with attach set to false, so
        // the layout parameters fit it but the view is not added. PathCallback adds it later and
        // RemoveProgressRunnable removes it.
        View view = activity.getLayoutInflater().inflate(fennevio.apps.undelete.LayoutIds.progress_scan_progress, PreviewActivity.peekProgressView(activity), false);
        if (view == null) a.c.a.d.a();
        a.c.a.d.a(view, "getLayoutInflater().infl\u2026gress, progress, false)!!");
        return new ProgressHolder(view);
    }

    ProgressViewFactory(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    final PreviewActivity activity;

    @Override
    public Object a() {
        return createProgressView();
    }
}
