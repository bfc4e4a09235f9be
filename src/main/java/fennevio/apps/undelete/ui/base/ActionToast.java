/*
 * Shows a message with a tap action. When the context is an activity whose content root is a
 * FrameLayout, it adds a TextView bar at the bottom and schedules its own run to remove the bar.
 * Otherwise it falls back to a plain Toast, which has no tap action. Companion.make resolves the
 * text from a string resource.
 */
package fennevio.apps.undelete.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast the user can tap to run an action: a bar at the bottom of the activity for the toast's
 * time (a plain toast without an activity).
 */
public final class ActionToast implements View.OnClickListener, Runnable {
    public static final Companion Companion = new Companion();

    private final Context context;
    private final CharSequence text;
    private final int duration;
    private final a.e_2<?> action;
    private TextView bar;

    ActionToast(Context context, CharSequence text, int duration, a.e_2<?> action) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.action = action;
    }

    public void show() {
        // A context that is not an activity gives null here. null fails the FrameLayout test, so
        // such callers get the plain toast.
        ViewGroup content = context instanceof Activity ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
        if (!(content instanceof FrameLayout)) {
            Toast.makeText(context, text, duration).show();
            return;
        }
        bar = new TextView(context);
        bar.setText(text);
        bar.setBackgroundColor(0xE0323232);
        bar.setTextColor(0xFFFFFFFF);
        // The padding is 12 dp converted to pixels. For example, a density of 2.0 gives 24 px on
        // every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setOnClickListener(this);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The bar is removed after 3500 ms for LENGTH_LONG and after 2000 ms for any other
        // duration value.
        bar.postDelayed(this, duration == Toast.LENGTH_LONG ? 3500 : 2000);
    }

    @Override
    public void onClick(View v) {
        // The bar is hidden first, then the action runs, so the action starts with the bar already
        // gone.
        run();
        action.a();
    }

    /** Hides the bar. */
    @Override
    public void run() {
        // This check makes repeated calls harmless. If a tap already removed the bar, the later
        // timer finds no parent and does nothing. On the plain-toast path, bar stays null.
        if (bar != null && bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public ActionToast make(Context context, int textId, int duration, a.e_2<?> action) {
            return new ActionToast(context, context.getString(textId), duration, action);
        }
    }
}
