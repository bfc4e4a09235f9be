// Stand-in for the obfuscated Kotlin runtime: kotlin.properties.ReadOnlyProperty.
package a.d;

import a.ad;

public interface j<R, T> {
    T a(R thisRef, ad property);
}
