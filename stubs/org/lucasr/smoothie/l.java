// Stand-in for Smoothie's ItemManager.Builder (obfuscated as l); preloading is not modelled.
package org.lucasr.smoothie;

public final class l {
    private final ItemLoader<?, ?> loader;
    private int threadPoolSize = 2;

    public l(ItemLoader<?, ?> loader) {
        this.loader = loader;
    }

    /** setPreloadItemsEnabled */
    public l a(boolean enabled) {
        return this;
    }

    /** setPreloadItemsCount */
    public l a(int count) {
        return this;
    }

    /** setThreadPoolSize */
    public l b(int size) {
        threadPoolSize = size;
        return this;
    }

    /** build */
    public j a() {
        return new j(loader, threadPoolSize);
    }
}
