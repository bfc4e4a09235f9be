/*
 * Provides two helpers: a readable file-size formatter and a time-limited bitmap decode.
 * decodeAndResample2 runs a DecodeTask on a shared pool and remembers every file whose decode
 * threw or ran past 20 seconds, then skips that file on later calls. applySampleSize is the sizing
 * step DecodeTask calls between its bounds pass and its full decode.
 */
package fennevio.apps.undelete.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.io.IOException;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import tiny.lib.log.TinyLog;

public class FileUtils {
   /**
    * Shared by every decode: at most 20 run at once, and further tasks wait in the pool's queue.
    */
   private static ExecutorService executor;
   /**
    * A synchronized set, written from any calling thread; it only grows.
    */
   private static Set<FileObject> badFiles;

   static {
      executor = Executors.newFixedThreadPool(20);
      badFiles = Collections.synchronizedSet(new HashSet<FileObject>());
   }

   /**
    * Divides by 1024 while the value exceeds 900, so 950 bytes prints as 0.93 KB rather than 950
    * B. The result is the whole destination of out, so a caller-supplied Formatter that already
    * holds text returns that text as well.
    */
   public static String formatFileSize(Context context, Formatter out, long size, boolean tight) {
      if(out == null)
         out = new Formatter(Locale.getDefault());

      String ret;
      // With no context the suffix string cannot be looked up, so an empty string is returned and
      // out is left untouched.
      if(context == null) {
         ret = "";
      } else {
         float res = (float) size;
         int suffix = R.string.byteShort;
         if(res > 900.0F) {
            suffix = R.string.kilobyteShort;
            res /= 1024.0F;
         }
         if(res > 900.0F) {
            suffix = R.string.megabyteShort;
            res /= 1024.0F;
         }
         if(res > 900.0F) {
            suffix = R.string.gigabyteShort;
            res /= 1024.0F;
         }
         if(res > 900.0F) {
            suffix = R.string.terabyteShort;
            res /= 1024.0F;
         }
         if(res > 900.0F) {
            suffix = R.string.petabyteShort;
            res /= 1024.0F;
         }
         // Precision follows magnitude. For example, 1,500,000 bytes scales to 1.43 MB
         // (1500000/1024/1024), printed as "1.4 " when tight and "1.43 " otherwise. Values of 100
         // or more always print with no decimals.
         if(res < 1.0F) {
            out.format("%.2f ", new Object[]{Float.valueOf(res)});
         } else if(res < 10.0F) {
            if(tight) {
               out.format("%.1f ", new Object[]{Float.valueOf(res)});
            } else {
               out.format("%.2f ", new Object[]{Float.valueOf(res)});
            }
         } else if(res < 100.0F) {
            if(tight) {
               out.format("%.0f ", new Object[]{Float.valueOf(res)});
            } else {
               out.format("%.2f ", new Object[]{Float.valueOf(res)});
            }
         } else {
            out.format("%.0f ", new Object[]{Float.valueOf(res)});
         }

         try {
            // The suffix is appended straight to the destination after the number and its trailing
            // space, bypassing format.
            out.out().append(context.getString(suffix));
         } catch (IOException e) {
            //nothing to do
         }

         ret = out.toString();
      }

      return ret;
   }

   /**
    * Sets inSampleSize only when the image exceeds the request on either side, using the ratio
    * along its smaller side. A 4000x3000 image against 400x300 gets round(3000/300) = 10, and a
    * 1000x2000 image against 200x200 gets round(1000/200) = 5.
    */
   static void applySampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
      if(options.outHeight > reqHeight || options.outWidth > reqWidth) {
         if(options.outWidth > options.outHeight) {
            options.inSampleSize = Math.round((float) options.outHeight / (float) reqHeight);
         } else {
            options.inSampleSize = Math.round((float) options.outWidth / (float) reqWidth);
         }
      }

   }

   /**
    * Returns null in three cases. A file already marked bad is skipped. Any throw or timeout
    * returns null and marks the file. A DecodeTask that itself yields null also returns null, but
    * the file is not marked. Set membership relies on FileObject's equals and hashCode.
    */
   public static Bitmap decodeAndResample2(FileObject file, ContentReader source, int reqWidth, int reqHeight) {
      Bitmap bmp = null;
      // files that failed or timed out once are not decoded again
      if(badFiles.contains(file)) {
         TinyLog.warn("Utils", "decodeAndResample(): Dropping bad file object.");
      } else {
         try {
            // The calling thread blocks for up to 20 seconds. A timeout surfaces as a
            // TimeoutException and is handled like any other failure below.
            bmp = (Bitmap) executor.submit(new DecodeTask(source, file, reqWidth, reqHeight)).get(20L, TimeUnit.SECONDS);
         } catch (Throwable e) {
            TinyLog.error("Utils", "decodeAndResample()", e, new Object[0]);
            badFiles.add(file);
         }
      }

      return bmp;
   }
}
