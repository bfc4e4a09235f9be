/*
 * Receives the decoded preview bitmap and shows it in the activity's image preview. On the main
 * thread it sets the bitmap directly, and from any other thread it posts a PreviewImageUpdater,
 * since views may only change on the main thread.
 */
package fennevio.apps.undelete.ui;

import android.graphics.Bitmap;

import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.misc.ObjectFactory;

@a.c.a.g
final class ThumbnailCallback extends a.c.a.c<a.aj> implements a.f {
    public final void showBitmap(Bitmap it) {
        AsyncExecutor.Companion.getDefault();
        if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
            PreviewActivity.peekImagePreview(activity).setImageBitmap(it);
        } else {
            ObjectFactory.runOnUi(new PreviewImageUpdater(this, it));
        }
    }

    ThumbnailCallback(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    final PreviewActivity activity;

    @Override
    public Object a(Object o) {
        showBitmap((Bitmap) o);
        return a.aj.b;
    }
}
