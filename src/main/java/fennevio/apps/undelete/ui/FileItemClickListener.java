/*
 * Handles taps in the FSListActivity list. A folder entry opens that folder in the same screen,
 * and any other entry goes to another app through a VIEW intent, with a short toast when that
 * fails.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

@a.c.a.g
final class FileItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
        Object item = activity.getAdapter().getItem(position);
        // The adapter may hold other objects, and for those it stays null and the tap does
        // nothing.
        FSListActivity.FSFileObject it = item instanceof FSListActivity.FSFileObject ? (FSListActivity.FSFileObject)item : null;
        if (it != null) {
            // A null type, or any type other than FOLDER, falls through to the VIEW intent below.
            fennevio.apps.undelete.storage.FileType type = it.getType();
            if (type != null) {
                switch (type) {
                    case FOLDER: {
                        String path = it.getFile().getAbsolutePath();
                        if (path == null) {
                            a.c.a.d.a();
                        }
                        a.c.a.d.a(path, "it.file.getAbsolutePath()!!");
                        // The return keeps a folder tap from also firing the VIEW intent.
                        FSListActivity.openDirectory(activity, path, false, 2);
                        return;
                    }
                }
            }
            try {
                // setDataAndType keeps both; setType alone would clear the uri.
                activity.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(Uri.fromFile(it.getFile()), it.getMimeType()));
                return;
            }
            catch (Exception exception) {
                fennevio.apps.undelete.ui.base.ActionToast.Companion.make(activity, fennevio.apps.undelete.ResourceIds.no_app_found_to_show_file, Toast.LENGTH_SHORT, (e_2)NoOpTask.INSTANCE).show();
                return;
            }
        }
    }

    FileItemClickListener(FSListActivity activity) {
        this.activity = activity;
    }

    final FSListActivity activity;
}
