/*
 * Consumer for the UI batch that PreviewLoader posts entry names to: each name is appended to the
 * preview's TextLineAdapter. A non-String argument fails the cast.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
final class NameCollector extends a.c.a.c<a.aj> implements a.f
{
    final TextLineAdapter adapter;

    public final void addName(String name)
    {
        adapter.add(name);
    }

    NameCollector(TextLineAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public Object a(Object object)
    {
        addName((String) object);
        return a.aj.b;
    }
}
