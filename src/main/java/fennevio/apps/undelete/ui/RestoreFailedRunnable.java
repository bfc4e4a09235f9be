/*
 * Calls showRestoreResult on a RestoreFilesTask's activity with false and the task's destination.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
public final class RestoreFailedRunnable implements Runnable
{
    final RestoreFilesTask outer;

    @Override
    public final void run()
    {
        outer.activity.showRestoreResult(false, outer.destination);
    }

    RestoreFailedRunnable(RestoreFilesTask outer)
    {
        super();
        this.outer = outer;
    }
}
