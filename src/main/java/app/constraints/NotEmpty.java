/*
 * Kept at runtime for reflection and allowed on fields, methods and parameters. message has a
 * default, so the annotation can be used bare.
 */
package app.constraints;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Validation constraint read by app.validation3.NotEmptyValidator. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface NotEmpty {
    String message() default "";
}
