/*
 * Ignores the number it is given; TransferCallbacks installs it as the default error block.
 */
package fennevio.apps.undelete.util;

@a.c.a.g
final class ProgressNoOp extends a.c.a.c<a.aj> implements a.f {
    static final ProgressNoOp INSTANCE = new ProgressNoOp();

    public final void onProgress(int value) {
    }

    @Override
    public Object a(Object value) {
        onProgress(((Number) value).intValue());
        return a.aj.b;
    }
}
