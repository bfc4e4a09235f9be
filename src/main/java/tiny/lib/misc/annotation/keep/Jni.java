package tiny.lib.misc.annotation.keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class used from native code (JNI); ProGuard keeps it as it is. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Jni {
}
