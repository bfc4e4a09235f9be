/*
 * Receives the result of the GDriveManager.uploadFile call that RestoreTask makes when it creates
 * a new Drive file. A non-null file goes to the host's success block. A null file is reported to
 * the host's error block as GDriveManager.ERROR_UPDATE, and an error code is reported there
 * unchanged. In each of these cases the stream RestoreTask handed over is then closed here,
 * because RestoreTask does not close it on this path.
 */
package fennevio.apps.undelete.util;

import com.google.api.services.drive.model.File;

import java.io.InputStream;

import tiny.lib.log.TinyLog;
import tiny.lib.sync.GDriveManager;
import tiny.lib.sync.SyncObserver;

@a.c.a.g
public final class DownloadCompletionListener implements SyncObserver {

   public static final a.e.a.a.e log = a.e.a.a.a_2.a(DownloadCompletionListener.class);
   final RestoreTask owner;
   final InputStream stream;


   /**
    * owner.host is declared as a StreamBuilder, so it must also implement DriveCallbacks or this
    * cast throws ClassCastException.
    */
   @Override
   public void onError(String id, int value) {
      ((DriveCallbacks)owner.host).getErrorBlock().a(value);

      try {
         if(this.stream != null) {
            this.stream.close();
         }
      } catch (Exception e) {
         TinyLog.error("safeCall", e, new Object[0]);
      }

   }

   @Override
   public void onComplete(String id, File file) {
      boolean found;
      if(file != null) {
         found = true;
      } else {
         found = false;
      }

      if(found) {
         ((DriveCallbacks)owner.host).getSuccessBlock().a(file);
      } else {
         ((DriveCallbacks)owner.host).getErrorBlock().a(GDriveManager.ERROR_UPDATE);
      }

      // Closing happens only after the callback has run. Close failures are logged under
      // "safeCall" and swallowed, so they never reach the host.
      try {
         if(this.stream != null) {
            this.stream.close();
         }
      } catch (Exception e) {
         TinyLog.error("safeCall", e, new Object[0]);
      }

   }

   @Override
   public void onStart(String id) {}


   DownloadCompletionListener(RestoreTask owner, InputStream stream) {
      this.owner = owner;
      this.stream = stream;
   }
}
