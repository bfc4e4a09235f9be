/*
 * Callback that receives the dialog, the constant of the pressed button and the entered text,
 * which may be null.
 */
package tiny.lib.misc.app;

import android.content.DialogInterface;

public interface OnInputConfirmedListener {

    public void onInput(DialogInterface owner, int which, String input);

}
