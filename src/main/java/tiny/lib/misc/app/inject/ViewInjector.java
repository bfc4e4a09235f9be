/*
 * Reflectively assigns a target's annotated fields from a root view's hierarchy and resources,
 * resolving names with Resources.getIdentifier in the app's package. For each field, only the
 * first annotation found, in the order ViewField, ResourceRef, ViewInject, is used. Injected views
 * can be wired to the target as click or long-click listener.
 */
package tiny.lib.misc.app.inject;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.reflect.Field;

import tiny.lib.misc.annotation.InjectType;
import tiny.lib.misc.annotation.ResourceRef;
import tiny.lib.misc.annotation.ViewField;
import tiny.lib.misc.annotation.ViewInject;

/**
 * Fills a target's @ViewField, @ResourceRef and @ViewInject fields from a root view, walking up the
 * superclasses until stopAt.
 */
public final class ViewInjector {

    public static void inject(Object target, View root, Class<?> stopAt) {
        Resources res = root.getResources();
        String pkg = root.getContext().getPackageName();
        // Scans the target's class, then each superclass, stopping before stopAt or Object. Fields
        // declared in those classes are never touched, and a null stopAt walks all the way up to
        // Object.
        for (Class<?> c = target.getClass(); c != null && c != stopAt && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Object value = null;
                boolean clickable = false, longClick = false;
                ViewField vf = f.getAnnotation(ViewField.class);
                ResourceRef rr = f.getAnnotation(ResourceRef.class);
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vf != null) {
                    value = root.findViewById(res.getIdentifier(vf.id(), "id", pkg));
                    // A required view that is missing fails at once. An optional one yields null,
                    // and the check below skips it, so the field keeps its current value.
                    if (value == null && !vf.optional()) {
                        throw new IllegalStateException("view not found: " + vf.id());
                    }
                    clickable = vf.clickable();
                    longClick = vf.longClick();
                } else if (rr != null) {
                    // The field's type picks the resource type, unless the name is written "type/name".
                    Class<?> t = f.getType();
                    // Any other field type gets a null type. The name must then carry its own type
                    // to resolve.
                    String type = View.class.isAssignableFrom(t) ? "id" : CharSequence.class.isAssignableFrom(t) ? "string"
                            : Drawable.class.isAssignableFrom(t) ? "drawable" : null;
                    int id = res.getIdentifier(rr.id(), type, pkg);
                    if (id == 0) {
                        throw new IllegalStateException("resource not found: " + rr.id());
                    }
                    // Fields that are not views, strings or drawables get the raw id. For example,
                    // an int field whose name is "drawable/icon" receives that drawable's numeric
                    // id.
                    value = "id".equals(type) ? root.findViewById(id) : "string".equals(type) ? res.getString(id)
                            : "drawable".equals(type) ? res.getDrawable(id, root.getContext().getTheme()) : id;
                    clickable = rr.clickable();
                } else if (vi != null && vi.type() == InjectType.ContentView) {
                    value = root;
                }
                // Fields without any of the annotations, and ViewInject fields of other types,
                // also end up here and are left unchanged.
                if (value == null) {
                    continue;
                }
                // Listeners are set only when the target implements the interface. ResourceRef
                // never sets longClick.
                if (value instanceof View && clickable && target instanceof View.OnClickListener) {
                    ((View) value).setOnClickListener((View.OnClickListener) target);
                }
                if (value instanceof View && longClick && target instanceof View.OnLongClickListener) {
                    ((View) value).setOnLongClickListener((View.OnLongClickListener) target);
                }
                try {
                    // Required because annotated fields are usually private.
                    f.setAccessible(true);
                    f.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
