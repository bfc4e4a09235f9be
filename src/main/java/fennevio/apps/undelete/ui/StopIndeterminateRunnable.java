package fennevio.apps.undelete.ui;

import a.c.a.g;

/**
 * Passes false to the wizard's progress-indeterminate setter on the UI thread, reaching the wizard
 * through the task.
 */
@g
final class StopIndeterminateRunnable implements Runnable
{
    @Override
    public final void run()
    {
        owner.owner.wizard.setProgressIndeterminate(false);
    }

    StopIndeterminateRunnable(final ShowProgressRunnable owner)
    {
        this.owner = owner;
    }

    final ShowProgressRunnable owner;
}
