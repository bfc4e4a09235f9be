package tiny.lib.ext.android.ui;

import a.b_2;

import android.content.DialogInterface;

/**
 * Runs a button's closure with the dialog; without one the click only dismisses.
 */
final class ButtonClickListener implements DialogInterface.OnClickListener {
    final b_2<DialogInterface, a.aj> action;

    ButtonClickListener(b_2<DialogInterface, a.aj> action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no action the click does nothing here; AlertDialog still dismisses the dialog.
        if (action != null) {
            action.a(dialog);
        }
    }
}
