/*
 * No-argument action attached to a RestoreToast. When invoked, it starts the activity for the
 * intent that FSListIntents builds from the toast's name.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

@a.c.a.g
final class OpenFolderAction extends a.c.a.c<a.aj> implements e_2
{
    final RestoreToast outer;

    public final void openFolder()
    {
        outer.activity.startActivity(FSListIntents.newInstance().createIntent(outer.name));
    }

    OpenFolderAction(RestoreToast outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public Object a()
    {
        openFolder();
        return a.aj.b;
    }
}
