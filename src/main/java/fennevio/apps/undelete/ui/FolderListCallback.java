/*
 * Configures a DriveCallbacks object for a folder request: success goes to FileIdCallback, which
 * hands the result's id to restoreFilesTo, and errors go to RetryErrorCallback's dialog. Both
 * callbacks hold this object as parent and read its activity, file list and folder id from it.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.util.DriveCallbacks;

import java.util.List;

@a.c.a.g
final class FolderListCallback extends a.c.a.b<DriveCallbacks, a.aj>
    implements b_2
{

    FolderListCallback(ScanActivity activity, List files, String folderId)
    {
        this.activity = activity;
        this.files = files;
        this.folderId = folderId;
    }

    public final void configure(DriveCallbacks plf)
    {
        plf.setSuccessBlock(new FileIdCallback(this));
        plf.setErrorBlock(new RetryErrorCallback(this));
    }

    @Override
    public Object a(Object o)
    {
        configure((DriveCallbacks) o);
        return a.aj.b;
    }

    final ScanActivity activity;
    final List files;
    final String folderId;
}
