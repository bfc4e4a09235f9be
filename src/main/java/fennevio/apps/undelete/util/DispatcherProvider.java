/*
 * Builds the DispatchHandler that FileSystemScanner uses as its handler: a new handler on the
 * application worker, created from a spec that names that same worker, a null executor and 1.
 */
package fennevio.apps.undelete.util;

import java.util.concurrent.Executor;

import tiny.lib.ext.android.async.AppContext;
import tiny.lib.ext.android.async.DispatchHandler;
import tiny.lib.ext.android.async.HandlerSpec;

@a.c.a.g
final class DispatcherProvider extends a.c.a.c<DispatchHandler> implements a.e_2 {
    static final DispatcherProvider INSTANCE = new DispatcherProvider();

    public final DispatchHandler getDispatcher() {
        return AppContext.instance.getWorker()
                .createHandler(HandlerSpec.create(AppContext.instance.getWorker(), (Executor) null, 1));
    }

    @Override
    public Object a() {
        return getDispatcher();
    }
}
