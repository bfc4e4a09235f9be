/*
 * Receives the result of the GDriveManager.updateFile call that RestoreTask makes to overwrite an
 * existing Drive file. A non-null file is passed to the host's success block. A null file is
 * reported to the host's error block as GDriveManager.ERROR_UPDATE, and an error code is reported
 * there as given. In each of these cases the upload stream is closed here afterwards, since this
 * listener owns it once the update starts.
 */
package fennevio.apps.undelete.util;

import com.google.api.services.drive.model.File;

import java.io.InputStream;

import tiny.lib.log.TinyLog;
import tiny.lib.sync.GDriveManager;
import tiny.lib.sync.SyncListener;

@a.c.a.g
public final class DownloadListener implements SyncListener {

   public static final a.e.a.a.e log = a.e.a.a.a_2.a(DownloadListener.class);
   final RestoreTask owner;
   final InputStream stream;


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

      // The stream is closed after the host has been notified. Any exception from close is only
      // logged, so a close failure cannot undo a reported success.
      try {
         if(this.stream != null) {
            this.stream.close();
         }
      } catch (Exception e) {
         TinyLog.error("safeCall", e, new Object[0]);
      }

   }

   /**
    * The host must also be a DriveCallbacks, or this cast throws.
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
   public void onStart(String id) {}


   DownloadListener(RestoreTask owner, InputStream stream) {
      this.owner = owner;
      this.stream = stream;
   }
}
