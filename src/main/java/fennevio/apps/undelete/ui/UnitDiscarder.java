/*
 * Shared singleton: a(Object) casts its argument to a.aj and passes it to accept. accept hands it
 * to a.c.a.d.b under the name "it".
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
final class UnitDiscarder extends a.c.a.c<a.aj> implements a.f
{
    static final UnitDiscarder INSTANCE = new UnitDiscarder();

    UnitDiscarder()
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
