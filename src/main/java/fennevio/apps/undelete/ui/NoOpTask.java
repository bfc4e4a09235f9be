/*
 * Does nothing when run. Its shared INSTANCE serves as the toast action in FileItemClickListener.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

@a.c.a.g
final class NoOpTask extends a.c.a.c<a.aj> implements e_2 {
    static final NoOpTask INSTANCE = new NoOpTask();

    public final void execute() {
    }

    @Override
    public Object a() {
        execute();
        return a.aj.b;
    }
}
