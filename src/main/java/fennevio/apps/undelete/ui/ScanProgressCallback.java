package fennevio.apps.undelete.ui;

import android.text.format.DateUtils;

import tiny.lib.misc.ObjectFactory;

/**
 * The scan's progress, shown on the UI thread: percent done and the time left, estimated from the
 * time taken so far (null, "calculating", before the first percent).
 */
@a.c.a.g
final class ScanProgressCallback extends a.c.a.c<a.aj> implements a.g {
    final ScanContext outer;
    final long start = System.nanoTime();

    ScanProgressCallback(ScanContext outer) {
        this.outer = outer;
    }

    @Override
    public Object a(Object percent, Object message) {
        int done = (Integer) percent;
        // Time left is elapsed × (100 − done) / done. For example, 30 s at 25% gives 30 × 75 / 25
        // = 90 s, shown as "01:30".
        String eta = done <= 0 ? null
                : DateUtils.formatElapsedTime((System.nanoTime() - start) * (100 - done) / done / 1000000000L);
        ObjectFactory.runOnUi(new ScanProgressRunnable(outer.activity, done, eta));
        return a.aj.b;
    }
}
