package tiny.lib.ext.android.ui;

import android.app.Activity;
import android.view.View;

import tiny.lib.kotlin.android.async.AsyncExecutor;
import tiny.lib.misc.context.AppContext;

/**
 * View binding by property name, resources by "R.type.name", and the UI's background executor.
 */
public final class UiKit {
    public static final UiKit INSTANCE = new UiKit();

    private UiKit() {
    }

    // Bit 1: no id given, so the view is found by the property's name.
    public static <V extends View> a.d.j<Activity, V> bindViewWithDefaults(UiKit kit, Integer id, int mask) {
        return new ViewBinding<V>((mask & 1) != 0 ? null : id);
    }

    /** "R.drawable.ic_app_notify" → that resource's id in the app package (0 if absent). */
    public int getResourceId(String name) {
        String[] parts = name.split("\\.");
        return AppContext.getContext().getResources().getIdentifier(parts[2], parts[1], AppContext.getPackageNameOf());
    }

    /** Residue of the inlined dialog helpers; nothing to prepare. */
    public UiKit dialogs() {
        return this;
    }

    /**
     * The same shared instance as AsyncExecutor.Companion.getDefault().
     */
    public AsyncExecutor executor() {
        return AsyncExecutor.Companion.getDefault();
    }
}
