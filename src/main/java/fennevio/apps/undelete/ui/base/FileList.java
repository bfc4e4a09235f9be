/*
 * Keeps two lists in the current sort order, every item and the subset no filter matches. Reads
 * and changes lock on the list itself, while listener calls happen outside the lock. A change made
 * on the main thread notifies at once. Changes made on other threads are merged into one posted
 * FileListNotifier until it runs.
 */
package fennevio.apps.undelete.ui.base;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tiny.lib.misc.ObjectFactory;

/**
 * Found items of one kind, kept sorted: all of them, and the visible ones that no filter matches.
 * As a list it shows the visible items. Changes may come from any thread; listeners hear of them
 * on the main thread.
 */
public final class FileList<T> extends AbstractList<T> {
    /**
     * Both lists come from the caller and are changed in place. They stay sorted only while no one
     * else changes them.
     */
    private final List<T> all;
    private final List<T> visible;
    private Comparator<? super T> order;
    /**
     * Copy-on-write lets isFiltered and fireChanged iterate while filters or listeners are added
     * from another thread.
     */
    private final List<FileFilter> filters = new CopyOnWriteArrayList<FileFilter>();
    private final List<a.f> listeners = new CopyOnWriteArrayList<a.f>();
    private a.f onChange;
    /**
     * This flag is true while a FileListNotifier is posted and has not yet run. It is guarded by
     * the list's lock.
     */
    private boolean notifyPending;

    public FileList(List<T> all, List<T> visible, Comparator<? super T> order) {
        this.all = all;
        this.visible = visible;
        this.order = order;
    }

    public List<FileFilter> getFilters() {
        return filters;
    }

    public void setOnChangeListener(a.f<? super FileList<T>, a.aj> listener) {
        onChange = listener;
    }

    public void addListener(a.f<? super FileList<T>, a.aj> listener) {
        listeners.add(listener);
    }

    public void removeListener(a.f<? super FileList<T>, a.aj> listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized T get(int index) {
        return visible.get(index);
    }

    @Override
    public synchronized int size() {
        return visible.size();
    }

    /** A copy of the visible items, for readers on another thread. */
    public synchronized List<T> snapshot() {
        // A new ArrayList is built under the lock, so later changes do not show in the returned
        // copy.
        return new ArrayList<T>(visible);
    }

    /** Inserts in sort order; the index is ignored. */
    @Override
    public void add(int index, T item) {
        synchronized (this) {
            insert(all, item);
            if (!isFiltered(item)) {
                insert(visible, item);
            }
        }
        // changed runs after the lock is released, so listeners called on the main thread can read
        // the list again without holding this lock.
        changed();
    }

    @Override
    public void clear() {
        synchronized (this) {
            all.clear();
            visible.clear();
        }
        changed();
    }

    /** Applies the filters again. */
    public void refresh() {
        synchronized (this) {
            visible.clear();
            // all is already sorted, so copying it in order keeps visible sorted without a new
            // sort.
            for (T item : all) {
                if (!isFiltered(item)) {
                    visible.add(item);
                }
            }
        }
        changed();
    }

    public void sort(Comparator<? super T> order) {
        synchronized (this) {
            this.order = order;
            // The new order is stored before sorting, so later inserts use the same order.
            Collections.sort(all, order);
            Collections.sort(visible, order);
        }
        changed();
    }

    private boolean isFiltered(T item) {
        for (FileFilter filter : filters) {
            if (filter.matches(item)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void insert(List<T> list, T item) {
        // binarySearch returns -(insertion point) - 1 for a missing item. For example, inserting 4
        // into [1,3,5] returns -3, which gives index 2. An equal item found at i makes the new one
        // go at i. With no order, -size-1 maps to size, so the item is appended.
        int at = order != null ? Collections.binarySearch(list, item, order) : -list.size() - 1;
        list.add(at < 0 ? -at - 1 : at, item);
    }

    private void changed() {
        // On the main thread, listeners run synchronously. From any other thread, they run later
        // through runOnUi.
        if (Thread.currentThread() == ObjectFactory.getMainThread()) {
            fireChanged();
            return;
        }
        synchronized (this) {
            // A notifier that is already posted will report this change too, so no second one is
            // queued.
            if (notifyPending) {
                return;
            }
            notifyPending = true;
        }
        ObjectFactory.runOnUi(new FileListNotifier(this));
    }

    @SuppressWarnings("unchecked")
    void fireChanged() {
        synchronized (this) {
            // The flag is cleared before the listeners run, so a change that arrives during the
            // calls posts a new notifier instead of being lost.
            notifyPending = false;
        }
        // The single onChange listener runs before the added listeners.
        if (onChange != null) {
            onChange.a(this);
        }
        for (a.f listener : listeners) {
            listener.a(this);
        }
    }
}
