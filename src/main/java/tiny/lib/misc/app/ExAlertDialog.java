/*
 * AlertDialog base that picks a dark or light theme for the running API level, registers itself as
 * its own cancel, dismiss and show listener, and builds its content lazily. On the first show() it
 * asks createContentView for a content view and then calls onPrepare; later show() calls go
 * straight to the platform. Both setView overloads record the view in contentView before
 * delegating. The listener methods and the two hooks are empty here.
 */
package tiny.lib.misc.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import tiny.lib.log.TinyLog;
import tiny.lib.ext.android.app.ExApplication;
import tiny.lib.misc.blob.InternalResources;
import tiny.lib.misc.context.AppContext;

public class ExAlertDialog extends AlertDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Resolved by name through InternalResources when the class loads; below Honeycomb it becomes
     * both the dark and the light theme.
     */
    public static int alertThemeId = InternalResources.getId("com.android.internal.R.style.Theme_Dialog_Alert");
    public static int darkTheme;
    public static int lightTheme;

    private View contentView;
    /**
     * Set on the first show(), so createContentView and onPrepare run at most once per dialog.
     */
    private boolean shown;

    // Pick the dialog theme constants available on this API level; old versions fall back to the internal alert theme.
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            darkTheme = AlertDialog.THEME_DEVICE_DEFAULT_DARK;
            lightTheme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            darkTheme = AlertDialog.THEME_HOLO_DARK;
            lightTheme = AlertDialog.THEME_HOLO_LIGHT;
        } else {
            // Below Honeycomb the dark and light variants share one theme id.
            darkTheme = lightTheme = 0;
            try {
                darkTheme = lightTheme = alertThemeId;
            } catch (Exception e) {
                TinyLog.error("Can't resolve android internal ids", e);
            }
        }
    }

    private static Context resolveContext(Context ctx) {
        // A non-Activity context is swapped for the held context only while ExApplication.instance
        // is null.
        return !(ctx instanceof Activity) && ExApplication.instance == null ? AppContext.getContext() : ctx;
    }

    public ExAlertDialog(Context context) {
        this(context, true);
    }

    public ExAlertDialog(Context context, boolean dark) {
        // The one-argument constructor passes true, so dark is the default; the flag only chooses
        // between the two ids set in the static block.
        super(resolveContext(context), dark ? darkTheme : lightTheme);
        bindListeners(resolveContext(context));
    }

    private void bindListeners(Context context) {
        setOnCancelListener(this);
        setOnDismissListener(this);
        setOnShowListener(this);
        // Only an Activity context becomes the owner activity; any other context leaves the owner
        // unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    protected void onPrepare() {
    }

    protected View createContentView(Context inflationContext) {
        return null;
    }

    @Override
    public void show() {
        if (!shown) {
            shown = true;
            // createContentView receives the dialog's own themed context; a null result leaves any
            // view set earlier in place.
            View cv = createContentView(getContext());
            if (cv != null) {
                setView(cv);
            }
            // onPrepare runs after the content view is attached and before the first super.show().
            onPrepare();
        }
        super.show();
    }

    @Override
    public void setView(View view) {
        contentView = view;
        super.setView(view);
    }

    @Override
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        contentView = view;
        super.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
    }

    /**
     * Registers this dialog as the click listener, so a press on a button set this way arrives in
     * onClick with that button's constant as which.
     */
    public void setButtonText(int button, CharSequence text) {
        setButton(button, text, this);
    }

    public void onClick(DialogInterface dialog, int which) {
    }

    public void onShow(DialogInterface dialog) {
    }

    public void onDismiss(DialogInterface dialog) {
    }

    public void onCancel(DialogInterface dialog) {
    }
}
