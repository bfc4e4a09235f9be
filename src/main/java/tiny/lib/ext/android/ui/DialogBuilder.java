package tiny.lib.ext.android.ui;

import a.b_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import tiny.lib.misc.app.ActivityTracker;

/**
 * Collects a dialog's title, message and buttons, then builds an AlertDialog on the current
 * activity. Must be created on the UI thread.
 */
public class DialogBuilder {

    private int titleId;
    private int messageId;
    private int positiveId;
    private b_2<DialogInterface, a.aj> positiveAction;
    private int negativeId;

    public DialogBuilder() {
    }

    public DialogBuilder setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        this.messageId = messageId;
        return this;
    }

    /**
     * The closure runs with the dialog when the button is clicked.
     */
    public DialogBuilder setPositiveButton(int textId, b_2<DialogInterface, a.aj> action) {
        this.positiveId = textId;
        this.positiveAction = action;
        return this;
    }

    /**
     * The button only dismisses the dialog.
     */
    public DialogBuilder setNegativeButton(int textId) {
        this.negativeId = textId;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTracker.getCurrentActivity());
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (messageId != 0) {
            builder.setMessage(messageId);
        }
        if (positiveId != 0) {
            builder.setPositiveButton(positiveId, new ButtonClickListener(positiveAction));
        }
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, new ButtonClickListener(null));
        }
        return builder.create();
    }
}
