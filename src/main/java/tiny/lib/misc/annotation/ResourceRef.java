/*
 * Runtime-visible field annotation that refers to a resource by string id, with a clickable flag
 * defaulting to false.
 */
package tiny.lib.misc.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ResourceRef {
    public abstract String id();
    public abstract boolean clickable() default false;
}
