/*
 * Success block for RestoreTaskCallback. Once an upload yields a File, it moves on by calling
 * processNextFile with the parent's iterator, folder id and start and end callbacks, and otherwise
 * leaves the File unused.
 */
package fennevio.apps.undelete.ui;

import com.google.api.services.drive.model.File;

@a.c.a.g
final class FileResultCallback extends a.c.a.c<a.aj>
    implements a.f
{

    FileResultCallback(RestoreTaskCallback parent)
    {
        this.parent = parent;
    }

    public final void onFileSelected(File it)
    {
        a.c.a.d.b(it, "it");
        parent.activity.processNextFile(parent.restorer, parent.folderId, parent.start, parent.end);
    }

    @Override
    public Object a(Object o)
    {
        onFileSelected((File) o);
        return a.aj.b;
    }

    final RestoreTaskCallback parent;
}
