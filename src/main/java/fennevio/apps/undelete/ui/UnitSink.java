/*
 * Stateless singleton kept in INSTANCE. a(Object) casts its argument to a.aj, hands it to accept
 * and returns a.aj.b.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
final class UnitSink extends a.c.a.c<a.aj> implements a.f
{
    static final UnitSink INSTANCE = new UnitSink();

    UnitSink()
    {
        super();
    }

    @Override
    public Object a(Object object)
    {
        accept((a.aj) object);
        return a.aj.b;
    }

    public final void accept(a.aj it)
    {
        a.c.a.d.b(it, "it");
    }
}
