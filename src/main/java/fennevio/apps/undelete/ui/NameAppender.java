/*
 * Function object that appends each string it receives to a TextLineAdapter. Its generic a(Object)
 * casts the argument to String and delegates to addName.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
final class NameAppender extends a.c.a.c<a.aj> implements a.f
{
    final TextLineAdapter adapter;

    public final void addName(String name)
    {
        adapter.add(name);
    }

    NameAppender(TextLineAdapter adapter)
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
