/*
 * Builds an explicit Intent from the app context, targeting the class ObjectFactory.resolveClass
 * returns for the one given.
 */
package tiny.lib.misc.blob;

import android.content.Intent;

import tiny.lib.misc.ObjectFactory;

public class IntentFactory {
    public static Intent intentFor(Class<?> clazz) {
        return new Intent(ObjectFactory.getContext(), ObjectFactory.resolveClass(clazz));
    }
}
