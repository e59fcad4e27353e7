/*
 * Kept at runtime for reflection. min defaults to 0 and max to Integer.MAX_VALUE, so either bound
 * can be left out.
 */
package app.constraints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Validation constraint read by app.validation3.SizeValidator. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Size {
    int min() default 0;

    int max() default Integer.MAX_VALUE;
}
