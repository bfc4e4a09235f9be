/*
 * Success block installed by FolderListCallback. Given a Drive File, it passes that file's id,
 * together with the parent's file list and folder id and the activity's restore progress holder,
 * to ScanActivity.restoreFilesTo.
 */
package fennevio.apps.undelete.ui;

import com.google.api.services.drive.model.File;

import java.util.List;

@a.c.a.g
final class FileIdCallback extends a.c.a.c<a.aj>
    implements a.f
{

    FileIdCallback(FolderListCallback parent)
    {
        this.parent = parent;
    }

    public final void onFileSelected(File file)
    {
        a.c.a.d.b(file, "it");
        ScanActivity activity = parent.activity;
        List list = parent.files;
        Object fileId = file.getId();
        if(fileId == null)
        {
            a.c.a.d.a();
        }
        a.c.a.d.a(fileId, "it.getId()!!");
        // The progress holder is fetched from the activity at call time, because
        // FolderListCallback does not store it.
        activity.restoreFilesTo(list, ((String) (fileId)), parent.folderId, ScanActivity.getRestoreProgressOf(parent.activity));
    }

    @Override
    public Object a(Object o)
    {
        onFileSelected((File) o);
        return a.aj.b;
    }

    final FolderListCallback parent;
}
