/*
 * Handles each Drive file created while FolderCreateAction builds a chain of folders. If
 * a.n.a(owner.dirs, 1) is empty, the file goes to the callback's success block. Otherwise
 * DriveUploads.createFolders is called again with that list, the new file's id and the same
 * callback, so every result in the chain is reported through one callback.
 */
package fennevio.apps.undelete.util;

import com.google.api.services.drive.model.File;

import java.util.Collection;
import java.util.List;

import tiny.lib.sync.GDriveManager;

@a.c.a.g
final class RestoreFileHandler extends a.c.a.c<a.aj> implements a.f {

   final FolderCreateAction owner;


   public final void handleFile(File file) {
      a.c.a.d.b(file, "it");
      if(a.n.a(owner.dirs, 1).isEmpty()) {
         owner.callback.getSuccessBlock().a(file);
      } else {
         // more folders left: create the rest inside the folder just made
         GDriveManager client = owner.driveClient;
         List remainingDirs = a.n.a(owner.dirs, 1);
         String id = file.getId();
         if(id == null) {
            a.c.a.d.a();
         }

         DriveUploads.createFolders(client, remainingDirs, id, owner.callback);
      }
   }

   RestoreFileHandler(FolderCreateAction owner) {
      this.owner = owner;
   }

   @Override
   public Object a(Object value) {
      this.handleFile((File)value);
      return a.aj.b;
   }
}
