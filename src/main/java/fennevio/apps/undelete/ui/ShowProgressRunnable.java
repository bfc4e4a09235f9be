/*
 * Runs on the UI thread after an asset is read; it posts the progress change again. It swaps the
 * leave action for NoopStep only while the owner is enabled.
 */
package fennevio.apps.undelete.ui;

import a.c.a.g;

@g
final class ShowProgressRunnable implements Runnable
{
    @Override
    public final void run()
    {
        owner.owner.owner.activity.runOnUiThread(new StopIndeterminateRunnable(this));

        if(owner.owner.owner.enabled)
            owner.wizard.setOnLeave(NoopStep.INSTANCE);
    }

    ShowProgressRunnable(final ReadAssetTask owner)
    {
        this.owner = owner;
    }

    final ReadAssetTask owner;
}
