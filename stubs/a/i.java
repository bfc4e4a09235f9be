// Stand-in for the obfuscated Kotlin runtime: kotlin.IntIterator.
package a;

import java.util.Iterator;

public abstract class i implements Iterator<Integer> {
    public abstract int b();

    @Override
    public final Integer next() {
        return b();
    }
}
