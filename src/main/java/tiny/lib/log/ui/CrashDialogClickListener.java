/*
 * Routes dialog button clicks: with no button listener set it dismisses the dialog, otherwise it
 * forwards the id held in the view's Integer tag.
 */
package tiny.lib.log.ui;

import android.view.View;

class CrashDialogClickListener implements View.OnClickListener {
    final CrashReportDialog dialog;

    CrashDialogClickListener(CrashReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.onButtonListener == null) {
            dialog.dismiss();
        } else {
            int bid = (Integer) v.getTag();
            dialog.onButtonListener.onClick(dialog, bid);
        }
    }
}
