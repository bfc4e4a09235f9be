/*
 * Runtime-visible class annotation naming an activity's layout, with optional title and theme
 * names that default to empty and an action bar flag defaulting to false.
 */
package tiny.lib.misc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ActivityLayout {
    public abstract String layout();
    public abstract String title() default "";
    public abstract String theme() default "";
    public abstract boolean hasActionBar() default false;

}
