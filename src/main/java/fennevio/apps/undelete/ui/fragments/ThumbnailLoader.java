/*
 * a() decodes the file using size for both dimensions and logs any failure, leaving bitmap null.
 * It then posts itself to the UI thread, where run passes the record id and bitmap to the
 * fragment.
 */
package fennevio.apps.undelete.ui.fragments;

import android.graphics.Bitmap;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.util.FileUtils;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;

/**
 * Decodes a found image into a small thumbnail off the UI thread and hands it to the list.
 */
@a.c.a.g
final class ThumbnailLoader extends a.c.a.c<a.aj> implements a.e_2, Runnable {
    final FileListFragment fragment;
    final FileObject file;
    final int size;
    Bitmap bitmap;

    ThumbnailLoader(FileListFragment fragment, FileObject file, int size) {
        this.fragment = fragment;
        this.file = file;
        // Non-positive sizes, such as a wrap_content layout width, fall back to 96.
        this.size = size > 0 ? size : 96;
    }

    @Override
    public Object a() {
        try {
            bitmap = FileUtils.decodeAndResample2(file, file.openReader(file.getFileSystem()), size, size);
        } catch (Exception e) {
            TinyLog.warn("safeCall", e);
        }
        // Posted even after a failure, so the fragment always clears the id from its loading list.
        ObjectFactory.runOnUi(this);
        return a.aj.b;
    }

    @Override
    public void run() {
        fragment.onThumbnail(file.getRecordId(), bitmap);
    }
}
