/*
 * Contract for annotation checks: call initialize with a label and the annotation first, then call
 * isValid and read getMessage.
 */
package app.validation3;

import java.lang.annotation.Annotation;

import app.error.ValidationException;

public interface Validator<A extends Annotation, T> {

    boolean isValid(T value);

    String getMessage();

    void initialize (String preMessage, A annotation) throws ValidationException;
}
