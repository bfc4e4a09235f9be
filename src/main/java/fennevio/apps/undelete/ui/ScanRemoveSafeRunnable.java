/*
 * Removes the scan progress view from the growing layout. An Exception thrown during removal is
 * logged under the tag "safeCall" instead of propagating to whoever runs this.
 */
package fennevio.apps.undelete.ui;

import tiny.lib.log.TinyLog;

@a.c.a.g
public final class ScanRemoveSafeRunnable implements Runnable
{
    final ScanContext outer;

    @Override
    public final void run()
    {
        try
        {
            ScanActivity.getGrowingLayoutOf(outer.activity).removeView(ScanActivity.getScanProgressOf(outer.activity).getView());
            return;
        }
        catch (Exception e)
        {
            TinyLog.warn("safeCall", e);
        }
    }

    ScanRemoveSafeRunnable(ScanContext outer)
    {
        super();
        this.outer = outer;
    }
}
