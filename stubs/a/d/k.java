// Stand-in for the obfuscated Kotlin runtime: kotlin.properties.ReadWriteProperty.
package a.d;

import a.ad;

public interface k<R, T> {
    T a(R thisRef, ad property);

    void a(R thisRef, ad property, T value);
}
