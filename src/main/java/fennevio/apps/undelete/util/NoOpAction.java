/*
 * Shared no-argument action that does nothing; TransferCallbacks uses it as the default start
 * block.
 */
package fennevio.apps.undelete.util;

import a.e_2;

@a.c.a.g
final class NoOpAction extends a.c.a.c<a.aj> implements e_2 {
    static final NoOpAction INSTANCE = new NoOpAction();

    public final void noOp() {
    }

    @Override
    public Object a() {
        noOp();
        return a.aj.b;
    }
}
