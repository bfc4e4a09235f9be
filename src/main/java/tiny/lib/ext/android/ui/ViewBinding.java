package tiny.lib.ext.android.ui;

import android.app.Activity;
import android.view.View;

/**
 * Finds an activity's view on first read, by id or by the property's name, and keeps it.
 */
final class ViewBinding<V extends View> implements a.d.j<Activity, V> {
    private final Integer id;
    private V view;

    ViewBinding(Integer id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V a(Activity activity, a.ad property) {
        if (view == null) {
            int viewId = id != null ? id : activity.getResources().getIdentifier(property.toString(), "id", activity.getPackageName());
            view = activity.findViewById(viewId);
        }
        return view;
    }
}
