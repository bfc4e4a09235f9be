/*
 * Shuts down the storage client of the shared FileSystemScanner instance; the action holds no
 * state, so one INSTANCE serves all callers.
 */
package fennevio.apps.undelete.ui;

import a.aj;
import a.c.a.c;
import a.c.a.g;
import a.e_2;

import fennevio.apps.undelete.util.FileSystemScanner;

@g
final class FlushStorageAction extends c<aj> implements e_2
{
    public final void flushStorage()
    {
        FileSystemScanner.holder.getInstance().getStorageClient().shutdown();
    }

    @Override
    public Object a()
    {
        flushStorage();
        return aj.b;
    }

    static final FlushStorageAction INSTANCE = new FlushStorageAction();
}
