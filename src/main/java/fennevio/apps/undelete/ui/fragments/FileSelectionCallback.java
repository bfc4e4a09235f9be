/*
 * Inflates the action mode's menu and sends each item either to the tab or to ScanActivity, along
 * with the tab's selection in list order. When the mode is destroyed, control returns to the tab
 * through onSelectionEnded.
 */
package fennevio.apps.undelete.ui.fragments;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import fennevio.apps.undelete.ActivityLayoutIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.ui.ScanActivity;

/**
 * The selection's action mode in one tab: select all, restore to a folder, upload to Google
 * Drive or Dropbox. Its end clears the tab's selection.
 */
@a.c.a.g
final class FileSelectionCallback implements ActionMode.Callback {
    final FileListFragment fragment;

    FileSelectionCallback(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(ActivityLayoutIds.files_list_action_mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False reports that the menu was not changed here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        ScanActivity activity = (ScanActivity) fragment.getActivity();
        if (id == ViewIds.menu_item_select_all) {
            fragment.selectAll();
        } else if (id == ViewIds.menu_item_save) {
            activity.restoreFiles(fragment.getSelection());
        } else if (id == ViewIds.menu_item_upload_gdrive) {
            activity.startBackup(fragment.getSelection());
        } else if (id == ViewIds.menu_item_upload_dropbox) {
            activity.startRestore(fragment.getSelection());
        } else {
            // Unknown items stay unhandled so that others can process them.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.onSelectionEnded();
    }
}
