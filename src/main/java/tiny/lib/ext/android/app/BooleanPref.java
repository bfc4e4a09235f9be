/*
 * Property delegate for one boolean preference: the getter reads the key with its default and the
 * setter writes it, both ignoring the property arguments.
 */
package tiny.lib.ext.android.app;

import android.content.SharedPreferences;

/**
 * Read/write delegate for one boolean preference.
 */
final class BooleanPref implements a.d.k<Object, Boolean> {
    final SharedPreferences prefs;
    final String key;
    final boolean def;

    BooleanPref(SharedPreferences prefs, String key, boolean def) {
        this.prefs = prefs;
        this.key = key;
        this.def = def;
    }

    @Override
    public Boolean a(Object thisRef, a.ad property) {
        return Boolean.valueOf(prefs.getBoolean(key, def));
    }

    @Override
    public void a(Object thisRef, a.ad property, Boolean value) {
        // commit writes synchronously before returning, so a read right after sees the new value;
        // a null value throws on unboxing.
        prefs.edit().putBoolean(key, value.booleanValue()).commit();
    }
}
