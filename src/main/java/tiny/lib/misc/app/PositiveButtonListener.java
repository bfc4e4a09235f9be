/*
 * Click listener for a PromptDialog's positive button, reporting BUTTON_POSITIVE as which. When a
 * handler is set, it first receives the input field and the dialog and then validates the text.
 * Acceptance notifies the listener and dismisses the dialog; rejection leaves the dialog showing
 * and clears the text only if clearOnError is true.
 */
package tiny.lib.misc.app;

import android.app.AlertDialog;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {

    final PromptDialog owner;

    PositiveButtonListener(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.handler != null) {
            owner.handler.input = owner.input;
            owner.handler.dialog = owner.dialog;
            if (owner.handler.onValidate(owner.dialog, AlertDialog.BUTTON_POSITIVE, owner.input.getText() != null ? owner.input.getText().toString() : null)) {
                if (owner.listener != null) {
                    owner.listener.onInput(owner.dialog, AlertDialog.BUTTON_POSITIVE, owner.input.getText() != null ? owner.input.getText().toString() : null);
                }
                owner.dialog.dismiss();
            } else if (owner.clearOnError) {
                owner.input.getText().clear();
            }
        } else {
            // The listener is optional; the dialog is dismissed either way on this path.
            if (owner.listener != null) {
                owner.listener.onInput(owner.dialog, AlertDialog.BUTTON_POSITIVE, owner.input.getText() != null ? owner.input.getText().toString() : null);
            }
            owner.dialog.dismiss();
        }
    }
}
