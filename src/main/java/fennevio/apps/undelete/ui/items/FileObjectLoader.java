/*
 * Gives image rows in the folder listing a thumbnail through smoothie's ItemLoader. getItemParams
 * takes the row's FSFileObject from the adapter, loadItem decodes a downsampled bitmap for image
 * kinds only, and displayItem puts the result into the row's icon view.
 */
package fennevio.apps.undelete.ui.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.ui.FSListActivity;

/**
 * Loads a thumbnail for each image in the folder listing and puts it in the row's icon.
 */
public final class FileObjectLoader extends org.lucasr.smoothie.ItemLoader<FSListActivity.FSFileObject, Bitmap> {
    /**
     * Target thumbnail edge in pixels: 48 dp scaled by screen density, e.g. 96 at density 2.0.
     */
    private final int size;

    public FileObjectLoader(Context context) {
        size = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public FSListActivity.FSFileObject getItemParams(Adapter adapter, int position) {
        return (FSListActivity.FSFileObject) adapter.getItem(position);
    }

    @Override
    public Bitmap loadItem(FSListActivity.FSFileObject item) {
        if (item.getType().category != FileKind.IMAGE) {
            return null;
        }
        String path = item.getFile().getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Shorter edge divided by size, at least 1: a 3000x2000 photo with size 96 gives 2000/96 =
        // 20, and the decoder rounds that down to a power of two, 16, giving about 187x125.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void displayItem(View itemView, Bitmap bitmap) {
        // A null bitmap, from a non-image or a failed decode, leaves the row's current icon.
        if (bitmap != null) {
            ((ImageView) itemView.findViewById(ViewIds.icon)).setImageBitmap(bitmap);
        }
    }
}
