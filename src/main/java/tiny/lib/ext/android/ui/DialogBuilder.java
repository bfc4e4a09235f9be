package tiny.lib.ext.android.ui;

import a.b_2;
import a.c_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import tiny.lib.misc.app.ActivityTracker;

/**
 * Collects a dialog's title, message and buttons, then builds an AlertDialog on the current
 * activity. Must be created on the UI thread.
 */
public class DialogBuilder {

    /**
     * An id of 0 means unset: create() skips that part.
     */
    private int titleId;
    private int messageId;
    private int positiveId;
    private b_2<DialogInterface, a.aj> positiveAction;
    private int negativeId;
    private b_2<DialogInterface, a.aj> negativeAction;
    private CharSequence messageText;
    private int neutralId;
    private b_2<DialogInterface, a.aj> neutralAction;
    private int toggleOnId;
    private int toggleOffId;
    private c_2 toggleAction;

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
     * Text wins over a message id: create() sets it after the id, replacing it.
     */
    public DialogBuilder setMessage(CharSequence message) {
        this.messageText = message;
        return this;
    }

    /**
     * The button only dismisses the dialog.
     */
    public DialogBuilder setNegativeButton(int textId) {
        this.negativeId = textId;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, b_2<DialogInterface, a.aj> action) {
        this.negativeId = textId;
        this.negativeAction = action;
        return this;
    }

    public DialogBuilder setNeutralButton(int textId, b_2<DialogInterface, a.aj> action) {
        this.neutralId = textId;
        this.neutralAction = action;
        return this;
    }

    /**
     * Two buttons that end the dialog with a choice: the callback gets the dialog and 0 for the
     * first (onText), 1 for the second. Bit 4 of the mask: initial defaulted to 0.
     */
    public static DialogBuilder setToggleButtonsWithDefaults(DialogBuilder builder, int onText, int offText, int initial, c_2 action, int mask) {
        builder.toggleOnId = onText;
        builder.toggleOffId = offText;
        builder.toggleAction = action;
        return builder;
    }

    /** Lets subclasses add their content before the dialog is made. */
    protected void onBuild(AlertDialog.Builder builder) {
    }

    public Dialog create() {
        // The dialog belongs to whatever activity is current when create() is called, not when the
        // builder was made.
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
        if (messageText != null) {
            builder.setMessage(messageText);
        }
        if (negativeId != 0) {
            builder.setNegativeButton(negativeId, new ButtonClickListener(negativeAction));
        }
        if (neutralId != 0) {
            builder.setNeutralButton(neutralId, new ButtonClickListener(neutralAction));
        }
        // Only with a toggle action; its buttons then replace any positive and negative buttons
        // set before, since they are set later.
        if (toggleAction != null) {
            builder.setPositiveButton(toggleOnId, new ToggleClickListener(toggleAction, 0));
            builder.setNegativeButton(toggleOffId, new ToggleClickListener(toggleAction, 1));
        }
        onBuild(builder);
        return builder.create();
    }
}
