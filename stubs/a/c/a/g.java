// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.KotlinSyntheticClass.
package a.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface g {
}
