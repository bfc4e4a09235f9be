/*
 * Shows the scan progress view for the start of a scan. It adds the view to the growing layout,
 * then makes it indeterminate, titles it as initializing and sets an ETA message.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ResourceIds;

@a.c.a.g
public final class EtaStartRunnable implements Runnable
{
    final ScanContext outer;

    @Override
    public final void run()
    {
        ScanActivity.getGrowingLayoutOf(outer.activity).addView(ScanActivity.getScanProgressOf(outer.activity).getView());
        ScanActivity.getScanProgressOf(outer.activity).setIndeterminate(true);
        ScanActivity.getScanProgressOf(outer.activity).setTitle(ResourceIds.message_initializing);
        // The eta format string receives the localized calculating text as its single argument.
        ScanActivity.getScanProgressOf(outer.activity).setMessage(outer.activity.getString(ResourceIds.eta, outer.activity.getString(ResourceIds.calculating)));
    }

    EtaStartRunnable(ScanContext outer)
    {
        super();
        this.outer = outer;
    }
}
