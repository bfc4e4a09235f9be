/*
 * Builds a crash-report dialog whose whole view is made in code: a scrolling message, a hidden
 * multi-line description box and a send button that stands in for the neutral button. In onStart
 * each button found through getButton gets its id as a tag and a shared CrashDialogClickListener.
 * That listener reads onButtonListener, so a listener set through setButtonListener replaces the
 * default dismiss. Stopping the dialog finishes the owning CrashReportActivity.
 */
package tiny.lib.log.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tiny.lib.misc.app.ExAlertDialog;
import tiny.lib.misc.layout.LayoutHelper;

class CrashReportDialog extends ExAlertDialog {
    final CrashReportActivity activity;
    LinearLayout rootLayout;
    TextView messageView;
    LinearLayout descriptionContainer;
    EditText descriptionInput;
    DialogInterface.OnClickListener onButtonListener;
    Button sendButton ;

    private View.OnClickListener buttonClickListener = new CrashDialogClickListener(this);

    /**
     * The view tree is built and handed to setView before the dialog is created, so all view
     * fields are non-null from construction on.
     */
    public CrashReportDialog(CrashReportActivity activity, Context context) {
        super(context, true);
        this.activity = activity;
        Context ctx = getContext();
        rootLayout = new LinearLayout(ctx);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(LayoutHelper.defaultParams().build());
        {
            ScrollView scrollView = new ScrollView(ctx);
            // Weight 1 lets the scrolling message take whatever height the description box and
            // send button leave free.
            rootLayout.addView(scrollView, LayoutHelper.params(LayoutHelper.FILL, LayoutHelper.FILL).weight(1f).margins(0, 6, 0, 6).build());
            {
                messageView = new TextView(ctx);
                messageView.setTextAppearance(ctx, android.R.style.TextAppearance_Medium);
                messageView.setPadding(8, 5, 8, 5);
                scrollView.addView(messageView, LayoutHelper.params(LayoutHelper.FILL, LayoutHelper.WRAP).build());
            }
            descriptionContainer = new LinearLayout(ctx);
            // Starts hidden, so by default only the message and send button show.
            descriptionContainer.setVisibility(View.GONE);
            rootLayout.addView(descriptionContainer, LayoutHelper.params(LayoutHelper.FILL, LayoutHelper.WRAP).build());
            {
                descriptionInput = new EditText(ctx);
                descriptionInput.setMaxLines(5);
                descriptionInput.setMinLines(3);
                descriptionInput.setGravity(Gravity.TOP);
                descriptionInput.setHint(activity.getResourceString("lib_log_crashdialog_description_hint"));
                descriptionContainer.addView(descriptionInput, LayoutHelper.params(LayoutHelper.FILL, LayoutHelper.WRAP).margins(5, 0, 5, 0).build());
            }
            sendButton = new Button(ctx);
            sendButton.setSingleLine();
            rootLayout.addView(sendButton, LayoutHelper.params(LayoutHelper.FILL, LayoutHelper.WRAP).margins(5, 0, 5, 0).build());
        }

        setView(rootLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the weighted scroll area
        // gives way, and STATE_ALWAYS_HIDDEN keeps the keyboard closed when the dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The neutral id maps to the custom sendButton inside the content view, so onStart wires it
     * like the alert's own buttons.
     */
    @Override
    public Button getButton(int whichButton) {
        if (whichButton == BUTTON_NEUTRAL)
            return sendButton;
        else
            return super.getButton(whichButton);
    }

    public void setButtonListener(DialogInterface.OnClickListener onButtonListener) {
        this.onButtonListener = onButtonListener;
    }

    /**
     * Other ids become standard buttons with a null listener, because onStart replaces their click
     * handling with buttonClickListener anyway.
     */
    @Override
    public void setButtonText(int whichButton, CharSequence text) {
        if (whichButton == BUTTON_NEUTRAL)
            sendButton.setText(text);
        else
            super.setButton(whichButton, text, (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Buttons never set come back null and are skipped; the Integer tag is what
        // CrashDialogClickListener casts back to the button id.
        final int[] buttons = {BUTTON_NEGATIVE, BUTTON_NEUTRAL, BUTTON_POSITIVE};
        for (int bid : buttons) {
            Button b = getButton(bid);
            if (b != null) {
                b.setTag(Integer.valueOf(bid));
                b.setOnClickListener(buttonClickListener);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        activity.finish();
    }
}
