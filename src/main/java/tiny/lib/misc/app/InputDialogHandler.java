/*
 * Validation callback for input dialogs; the button listeners set input and dialog before they
 * call onValidate, and showError and showErrorRes depend on those fields.
 */
package tiny.lib.misc.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public abstract class InputDialogHandler {

    EditText input;

    AlertDialog dialog;

    protected abstract boolean onValidate(DialogInterface dialog, int which, String input);

    public void showError(CharSequence error) {
        input.setError(error);
        input.requestFocus();
    }

    public void showErrorRes(int error) {
        showError(dialog.getContext().getString(error));
    }
}
