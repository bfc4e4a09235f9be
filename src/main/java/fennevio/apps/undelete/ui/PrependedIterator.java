/*
 * Iterator that yields at most one pushed-back value before the rest of the wrapped iterator; for
 * wrapped b, c and prepend(a), it yields a, b, c.
 */
package fennevio.apps.undelete.ui;

import java.util.Iterator;

@a.c.a.e
public final class PrependedIterator implements Iterator {
    public static final a.e.a.a.e logger = a.e.a.a.a_2.a(PrependedIterator.class);
    private final Iterator wrapped;
    private Object pending;

    public PrependedIterator(Iterator wrapped) {
        a.c.a.d.b(wrapped, "wrapped");
        this.wrapped = wrapped;
        this.pending = null;
    }

    @Override
    public boolean hasNext() {
        // A null pending value counts as empty, so null cannot be prepended.
        return (this.pending != null) != false ? true : this.wrapped.hasNext();
    }

    @Override
    public Object next() {
        Object obj = this.pending;
        if ((obj != null) != false) {
            this.pending = null;
            return obj;
        }
        return this.wrapped.next();
    }

    public final PrependedIterator prepend(Object value) {
        // There is only one slot: a second prepend before next replaces the first value.
        this.pending = value;
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Mutating immutable collection");
    }
}
