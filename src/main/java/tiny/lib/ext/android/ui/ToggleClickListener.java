package tiny.lib.ext.android.ui;

import a.c_2;

import android.content.DialogInterface;

/**
 * One of a dialog's two toggle buttons: hands the dialog and the button's index to the callback.
 */
final class ToggleClickListener implements DialogInterface.OnClickListener {
    final c_2 action;
    final int index;

    ToggleClickListener(c_2 action, int index) {
        this.action = action;
        this.index = index;
    }

    /**
     * which (a negative BUTTON_ constant) is not passed on; the callback gets the fixed 0 or 1.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.a(dialog, index);
    }
}
