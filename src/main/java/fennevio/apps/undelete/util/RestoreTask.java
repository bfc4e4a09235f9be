/*
 * Decides whether to update or create a Drive file once a file list arrives, uploading a stream
 * supplied by the host. onComplete opens the stream, looks for a listed file with the same title,
 * and hands the stream to one of two listeners. Whichever listener it gets reports the outcome to
 * the host's DriveCallbacks blocks and closes the stream. onStarted and onError forward straight
 * to the host, which must implement DriveCallbacks as well as StreamBuilder for the casts to
 * succeed.
 */
package fennevio.apps.undelete.util;

import com.google.api.services.drive.model.File;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import tiny.lib.log.TinyLog;
import tiny.lib.sync.FileListCallback;
import tiny.lib.sync.GDriveManager;
import tiny.lib.sync.SyncListener;
import tiny.lib.sync.SyncObserver;

@a.c.a.g
public final class RestoreTask implements FileListCallback {

   public static final a.e.a.a.e log = a.e.a.a.a_2.a(RestoreTask.class);
   final GDriveManager syncer;
   final StreamBuilder host;
   final String mimeType;
   final String title;


   @Override
   public void onComplete(List<File> files) {
      // The stream is opened before any check, so every path has to close it. The listeners close
      // it after their callbacks, and the code after the catch closes it when this method throws.
      InputStream stream = host.getStreamBlock().a();

      try {
         File existing = null;
         if(files != null) {
            Iterator iterator = ((Iterable)files).iterator();
            while(iterator.hasNext()) {
               File candidate = (File)iterator.next();
               // Only the first listed file for which a.c.a.d.a(title, its title) holds is
               // considered. A null list leaves existing null, which leads to a new upload.
               if(a.c.a.d.a((Object)title, (Object)candidate.getTitle())) {
                  existing = candidate;
                  break;
               }
            }
         }

         // an existing, not trashed file with the same title gets updated in place
         boolean update = false;
         // A matched file with a null explicitly-trashed flag counts as not trashed and is updated
         // in place. A trashed match instead leads to a fresh upload with the same title.
         if(existing != null) {
            Boolean trashed = existing.getExplicitlyTrashed();
            boolean isTrashed = false;
            if(trashed != null) {
               isTrashed = trashed.booleanValue();
            }
            update = !isTrashed;
         }

         if(update) {
            syncer.updateFile(stream, existing.getId(), (String)null, new DownloadListener(this, stream));
            return;
         } else {
            syncer.uploadFile(stream, title, mimeType, new DownloadCompletionListener(this, stream));
            return;
         }
      } catch (Exception e) {
         // reported through the error callback below
      }

      ((DriveCallbacks)host).getErrorBlock().a(GDriveManager.ERROR_UPDATE);

      // This point is reached only after an exception, because both branches above return. The
      // stream has therefore not passed to a listener and is closed here.
      try {
         if(stream != null) {
            stream.close();
         }
      } catch (Exception e) {
         TinyLog.error("safeCall", e, new Object[0]);
      }

   }

   @Override
   public void onStarted() {
      ((DriveCallbacks)host).getStartBlock().a();
   }

   @Override
   public void onError(int code) {
      ((DriveCallbacks)host).getErrorBlock().a(code);
   }



   RestoreTask(GDriveManager syncer, StreamBuilder host, String mimeType, String title) {
      this.syncer = syncer;
      this.host = host;
      this.mimeType = mimeType;
      this.title = title;
   }
}
