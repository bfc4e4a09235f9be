/*
 * Static helper that adds one item to the given UiBatch for delivery.
 */
package tiny.lib.kotlin.android.async;

@a.c.a.e
public final class UiBatches {
    private UiBatches() {
    }

    public static void post(Object item, UiBatch batch) {
        a.c.a.d.b(batch, "batch");
        batch.post(item);
    }
}
