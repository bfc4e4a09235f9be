/*
 * Wraps a selection callback so the scan screen tracks its live action mode. The mode is recorded
 * before the wrapped onCreateActionMode runs and cleared after the wrapped onDestroyActionMode;
 * the other two calls pass through unchanged.
 */
package fennevio.apps.undelete.ui;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Passes every call to the selection's callback and keeps the screen's current action mode.
 */
@a.c.a.g
final class ActionModeCallbackWrapper implements ActionMode.Callback {
    final ScanActivity activity;
    final ActionMode.Callback callback;

    ActionModeCallbackWrapper(ScanActivity activity, ActionMode.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ScanActivity.setActionModeOf(activity, mode);
        return callback.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        callback.onDestroyActionMode(mode);
        // Cleared after the wrapped callback, the reverse of the order in onCreateActionMode.
        ScanActivity.setActionModeOf(activity, null);
    }
}
