package tiny.lib.misc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <br/>
 * marks a field that refers to a view by its id.
 * <br/>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ViewField {
    // The view id given by name, as a string.
    public abstract String id();
    // Optional by default, so a missing view may leave the field unset.
    public abstract boolean optional() default true;
    public abstract boolean clickable() default false;
    public abstract boolean longClick() default false;
}
