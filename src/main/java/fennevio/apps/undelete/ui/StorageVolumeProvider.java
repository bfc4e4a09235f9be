/*
 * Stream block for RestoreTaskCallback's Drive upload: every call invokes openReader on the
 * parent's file with that file's own file system and returns the ContentReader.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import fennevio.apps.undelete.storage.reader.ContentReader;

@a.c.a.g
final class StorageVolumeProvider extends a.c.a.c<ContentReader>
    implements e_2
{

    StorageVolumeProvider(RestoreTaskCallback parent)
    {
        this.parent = parent;
    }

    public final ContentReader getStorage()
    {
        return parent.file.openReader(parent.file.getFileSystem());
    }

    @Override
    public Object a()
    {
        return getStorage();
    }

    final RestoreTaskCallback parent;
}
