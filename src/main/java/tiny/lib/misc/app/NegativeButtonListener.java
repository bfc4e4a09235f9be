/*
 * Click listener for a PromptDialog's negative button. With a handler, it first copies the input
 * field and the dialog into the handler so its error helpers work. It reports the text and
 * dismisses only when onValidate returns true; a rejection keeps the dialog open and clears the
 * text if clearOnError is set. Without a handler, it reports and dismisses at once.
 */
package tiny.lib.misc.app;

import android.app.AlertDialog;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {

    final PromptDialog owner;

    NegativeButtonListener(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.handler != null) {
            owner.handler.input = owner.input;
            owner.handler.dialog = owner.dialog;
            // A null Editable is passed on as a null string, both to onValidate and to the
            // listener.
            if (owner.handler.onValidate(owner.dialog, AlertDialog.BUTTON_NEGATIVE, owner.input.getText() != null ? owner.input.getText().toString() : null)) {
                if (owner.listener != null) {
                    owner.listener.onInput(owner.dialog, AlertDialog.BUTTON_NEGATIVE, owner.input.getText() != null ? owner.input.getText().toString() : null);
                }
                owner.dialog.dismiss();
            } else if (owner.clearOnError) {
                owner.input.getText().clear();
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onInput(owner.dialog, AlertDialog.BUTTON_NEGATIVE, owner.input.getText() != null ? owner.input.getText().toString() : null);
            }
            owner.dialog.dismiss();
        }
    }
}
