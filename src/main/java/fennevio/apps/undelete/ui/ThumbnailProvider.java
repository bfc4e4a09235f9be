/*
 * Decodes the file into a Bitmap for the image preview. It opens a fresh reader on the file's own
 * file system, as TextPreviewTask does, and passes that reader with the activity's screen width
 * and height to FileUtils.decodeAndResample2.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.graphics.Bitmap;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.util.FileUtils;

@a.c.a.g
final class ThumbnailProvider extends a.c.a.c<Bitmap> implements e_2 {
    public final Bitmap createThumbnail() {
        Bitmap bitmap = FileUtils.decodeAndResample2(this.file, this.file.openReader(this.file.getFileSystem()), PreviewActivity.peekScreenWidth(activity), PreviewActivity.peekScreenHeight(activity));
        if (bitmap == null) {
            a.c.a.d.a();
        }

        return bitmap;
    }

    ThumbnailProvider(FileObject file, PreviewActivity activity) {
        super();
        this.file = file;
        this.activity = activity;
    }

    final FileObject file;
    final PreviewActivity activity;

    @Override
    public Object a() {
        return createThumbnail();
    }
}
