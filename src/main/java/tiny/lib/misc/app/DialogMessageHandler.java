/*
 * Handler that has the owning preference dialog fragment bind its preferences when it receives
 * message code 1, and ignores other codes.
 */
package tiny.lib.misc.app;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler {

    final ExPreferenceDialogFragment dialogFragment;

    DialogMessageHandler(ExPreferenceDialogFragment fragment) {
        super();
        dialogFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dialogFragment.bindPreferences();
                break;
        }
    }
}
