/*
 * Runnable that pushes a shared counter into a progress holder. Progress is set from index.a and
 * the maximum from a.n.c(files), and both values are read when run executes rather than when the
 * runnable is built.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ui.base.ProgressHolder;

import java.util.Collection;
import java.util.List;

@a.c.a.g
public final class ProgressUpdateRunnable
    implements Runnable
{

    ProgressUpdateRunnable(a.c.a.j index, List files, ProgressHolder progressView)
    {
        this.index = index;
        this.files = files;
        this.progressView = progressView;
    }

    @Override
    public final void run()
    {
        progressView.setProgress(index.a);
        progressView.setMax(a.n.c(files));
    }

    final a.c.a.j index;
    final List files;
    final ProgressHolder progressView;
}
