// Stand-in for Smoothie's ItemManager (obfuscated as j): runs the ItemLoader for the rows a list shows, on a small pool.
package org.lucasr.smoothie;

import android.view.View;
import android.widget.Adapter;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class j {
    private final ItemLoader<Object, Object> loader;
    private final ExecutorService pool;
    private final Map<View, Object> shown = new WeakHashMap<View, Object>();

    @SuppressWarnings("unchecked")
    j(ItemLoader<?, ?> loader, int threads) {
        this.loader = (ItemLoader<Object, Object>) loader;
        this.pool = Executors.newFixedThreadPool(Math.max(1, threads));
    }

    /** Loads the row at position for view (UI thread) and shows the result if view still shows that row. */
    public void loadItem(final View view, Adapter adapter, int position) {
        final Object params = loader.getItemParams(adapter, position);
        shown.put(view, params);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = loader.loadItem(params);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shown.get(view) == params) {
                            loader.displayItem(view, result);
                        }
                    }
                });
            }
        });
    }
}
