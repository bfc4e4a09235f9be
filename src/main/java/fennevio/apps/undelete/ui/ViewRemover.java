package fennevio.apps.undelete.ui;

import tiny.lib.log.TinyLog;

/**
 * Runnable that takes the scan progress view out of the activity's layout and logs any exception
 * as a warning instead of letting it escape the run.
 */
@a.c.a.g
public final class ViewRemover implements Runnable {

    final ScanContext owner;

    @Override
    public final void run() {
        try {
            ScanActivity.getGrowingLayoutOf(owner.activity).removeView(ScanActivity.getScanProgressOf(owner.activity).getView());
        } catch (Exception e) {
            TinyLog.warn("safeCall", e, new Object[0]);
        }
    }

    ViewRemover(ScanContext receiver) {
        this.owner = receiver;
    }
}
