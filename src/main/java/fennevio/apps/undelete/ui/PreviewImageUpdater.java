/*
 * Runnable carrying a Bitmap that, when run, puts that bitmap into the image preview of the
 * activity held by a ThumbnailCallback.
 */
package fennevio.apps.undelete.ui;

import android.graphics.Bitmap;

@a.c.a.g
public final class PreviewImageUpdater implements Runnable
{
    final ThumbnailCallback holder;
    final Bitmap bitmap;

    @Override
    public final void run()
    {
        PreviewActivity.peekImagePreview(holder.activity).setImageBitmap(bitmap);
    }

    PreviewImageUpdater(ThumbnailCallback holder, Bitmap bitmap)
    {
        super();
        this.holder = holder;
        this.bitmap = bitmap;
    }
}
