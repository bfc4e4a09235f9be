/*
 * Decodes a bitmap from a ContentReader in two passes, scaled toward a requested width and height,
 * and records the image's size on its FileObject. FileUtils.decodeAndResample2 submits it to a
 * thread pool and waits up to 20 seconds for the result of call(), which simply delegates to
 * decodeSampled(). The first pass reads only the bounds. The reader is then rewound with seek(0),
 * and the second pass decodes using the sample size set by FileUtils.applySampleSize.
 */
package fennevio.apps.undelete.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.MetadataTag;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Callable;

final class DecodeTask implements Callable {

   final ContentReader source;
   final FileObject file;
   final int reqWidth;
   final int reqHeight;

   DecodeTask(ContentReader source, FileObject file, int reqWidth, int reqHeight) {
      this.source = source;
      this.file = file;
      this.reqWidth = reqWidth;
      this.reqHeight = reqHeight;
   }

   @Override
   public Object call() {
      return decodeSampled();
   }

   public Bitmap decodeSampled() {
      Bitmap ret = null;
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(source, null, options);
      // BitmapFactory leaves zero or negative bounds when it cannot read an image, so null is
      // returned and no metadata is written.
      if(options.outWidth > 0 && options.outHeight > 0) {
         // Metadata is written once: if DIMENSIONS is already set, WIDTH and HEIGHT are left alone
         // too. A 1920 by 1080 image stores 1920, 1080 and "1920x1080".
         if(file.getAttributes().get(MetadataTag.DIMENSIONS) == null) {
            file.getAttributes().putAttribute(MetadataTag.WIDTH, ResourceIds.meta_key_width, Integer.valueOf(options.outWidth));
            file.getAttributes().putAttribute(MetadataTag.HEIGHT, ResourceIds.meta_key_height, Integer.valueOf(options.outHeight));
            file.getAttributes().putAttribute(MetadataTag.DIMENSIONS, ResourceIds.meta_key_dimensions, String.format(Locale.getDefault(), "%sx%s", new Object[]{Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight)}));
         }

         FileUtils.applySampleSize(options, reqWidth, reqHeight);
         options.inJustDecodeBounds = false;
         options.inInputShareable = true;
         options.inPurgeable = true;
         if(Build.VERSION.SDK_INT >= 11) {
            options.inMutable = false;
         }

         // rewind before the real decode
         try {
            // The bounds pass consumed the stream, so without this rewind the full decode would
            // start mid-file. A failed seek returns null, because ret is still unset.
            source.seek(0L);
         } catch (IOException e) {
            return ret;
         }

         ret = BitmapFactory.decodeStream(source, new Rect(), options);
      }

      return ret;
   }
}
