/*
 * Function object that returns its string argument unchanged; one shared INSTANCE suffices because
 * it holds no state.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
final class IdentityStringMapper extends a.c.a.c<String> implements a.f {
    static final IdentityStringMapper INSTANCE = new IdentityStringMapper();

    public final String identity(String it) {
        a.c.a.d.b(it, "it");
        return it;
    }

    @Override
    public Object a(Object arg) {
        return identity((String) arg);
    }
}
