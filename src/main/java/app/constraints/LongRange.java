/*
 * Kept at runtime so a validator can read it by reflection. min and max default to the long
 * extremes, so omitting either leaves that side unbounded.
 */
package app.constraints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Validation constraint read by app.validation3.LongRangeValidator. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface LongRange {
    long min() default Long.MIN_VALUE;

    long max() default Long.MAX_VALUE;
}
