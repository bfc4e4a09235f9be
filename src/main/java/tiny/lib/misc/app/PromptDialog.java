package tiny.lib.misc.app;

import android.app.AlertDialog;
import android.widget.EditText;

/**
 * Text-input prompt: its Positive/Negative/NeutralButtonListener validate the input through handler
 * and report it to listener.
 */
public class PromptDialog {

    /**
     * Checks the input for the button listeners before listener is told of it.
     */
    InputDialogHandler handler;

    EditText input;

    AlertDialog dialog;

    OnInputConfirmedListener listener;

    boolean clearOnError;
}
