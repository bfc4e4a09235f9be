/*
 * Click listener for a PromptDialog's neutral button, identical in flow to the negative one except
 * that BUTTON_NEUTRAL is passed as which. A handler, when present, gets the input field and the
 * dialog before validating. Only accepted text reaches the listener and dismisses the dialog;
 * rejected text stays, or is cleared when clearOnError is set.
 */
package tiny.lib.misc.app;

import android.app.AlertDialog;
import android.view.View;

class NeutralButtonListener implements View.OnClickListener {

    final PromptDialog owner;

    NeutralButtonListener(PromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.handler != null) {
            owner.handler.input = owner.input;
            owner.handler.dialog = owner.dialog;
            if (owner.handler.onValidate(owner.dialog, AlertDialog.BUTTON_NEUTRAL, owner.input.getText() != null ? owner.input.getText().toString() : null)) {
                if (owner.listener != null) {
                    owner.listener.onInput(owner.dialog, AlertDialog.BUTTON_NEUTRAL, owner.input.getText() != null ? owner.input.getText().toString() : null);
                }
                owner.dialog.dismiss();
            } else if (owner.clearOnError) {
                owner.input.getText().clear();
            }
        } else {
            // With no handler there is no validation: any text, including null, goes to the
            // listener and the dialog closes.
            if (owner.listener != null) {
                owner.listener.onInput(owner.dialog, AlertDialog.BUTTON_NEUTRAL, owner.input.getText() != null ? owner.input.getText().toString() : null);
            }
            owner.dialog.dismiss();
        }
    }
}
