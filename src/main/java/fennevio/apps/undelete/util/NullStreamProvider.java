/*
 * Default stream block of StreamBuilder: it supplies a null stream until the caller sets a real
 * one.
 */
package fennevio.apps.undelete.util;

import a.e_2;

@a.c.a.g
final class NullStreamProvider extends a.c.a.c<Void> implements e_2 {
    static final NullStreamProvider INSTANCE = new NullStreamProvider();

    public final Void getNull() {
        return null;
    }

    @Override
    public Object a() {
        return getNull();
    }
}
