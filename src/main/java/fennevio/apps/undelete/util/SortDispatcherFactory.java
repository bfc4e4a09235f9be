/*
 * Factory block that asks the scanner's DispatchHandler for a zero-delay dispatcher whose
 * comparator batches go to SortOrderHandler.
 */
package fennevio.apps.undelete.util;

import java.util.Comparator;

import tiny.lib.ext.android.async.Dispatcher;

/**
 * Builds the scanner's sort dispatcher on its handler thread.
 */
@a.c.a.g
final class SortDispatcherFactory extends a.c.a.c<Dispatcher<Comparator>> implements a.e_2 {
    final FileSystemScanner owner;

    public final Dispatcher<Comparator> createDispatcher() {
        // Even with delay 0, comparators sent before the handler runs arrive as one batch.
        return FileSystemScanner.handlerOf(owner).createDispatcher(0, new SortOrderHandler(owner));
    }

    SortDispatcherFactory(FileSystemScanner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object a() {
        return createDispatcher();
    }
}
