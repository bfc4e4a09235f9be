/*
 * Asks for a restore folder in a one-line text dialog prefilled with the scanner's Undeleter
 * directory for the volume. The trimmed path goes to restore unless isOnVolume flags it; in that
 * case a long toast is shown and restore is not called.
 */
package fennevio.apps.undelete.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.util.FileSystemScanner;

/**
 * The folder dialog for restored files, starting at the Undeleter folder. A folder on the scanned
 * volume is refused, since writing there could overwrite the deleted data.
 */
public final class RestoreTargetChooserDefaults {
    private RestoreTargetChooserDefaults() {
    }

    public static void chooseRestoreTarget(RestoreTargetChooser chooser, final StorageVolume volume, final a.f<? super String, ? extends a.aj> restore) {
        // The chooser must be an Activity, or this cast fails.
        final Activity activity = (Activity) chooser;
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(FileSystemScanner.holder.getInstance().getUndeleterDirectory(volume));
        new AlertDialog.Builder(activity)
                .setTitle(ResourceIds.save_file_title)
                .setMessage(ResourceIds.save_file_message)
                .setView(input)
                .setPositiveButton(ResourceIds.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String path = input.getText().toString().trim();
                        if (isOnVolume(path, volume)) {
                            Toast.makeText(activity, ResourceIds.path_cant_be_used, Toast.LENGTH_LONG).show();
                        } else {
                            restore.a(path);
                        }
                    }
                })
                .setNegativeButton(ResourceIds.no, null)
                .show();
    }

    static boolean isOnVolume(String path, StorageVolume volume) {
        String root = volume != null ? volume.getPath() : null;
        // Empty text always counts as on the volume. A missing root, or a root of length 1 such as
        // "/", never matches any other path. Appending "/" keeps sibling folders apart: with root
        // /storage/sdcard1, /storage/sdcard1/x matches but /storage/sdcard10/x does not.
        return path.length() == 0 || root != null && root.length() > 1 && (path.equals(root) || path.startsWith(root + "/"));
    }
}
