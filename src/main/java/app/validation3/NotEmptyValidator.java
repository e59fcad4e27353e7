/*
 * Uses TextUtils.isEmpty to reject null and zero-length strings; a whitespace-only string such as
 * " " passes. initialize fixes the message from the annotation's message and a default of
 * preMessage plus " can't be empty".
 */
package app.validation3;

import android.text.TextUtils;

import app.constraints.NotEmpty;
import app.messages.MessageFormatter;
import app.error.ValidationException;

public class NotEmptyValidator implements Validator<NotEmpty,String> {

    public String message;

    public String getMessage() {
        return message;
    }

    public void initialize(String preMessage, NotEmpty data) throws ValidationException {
        this.message = MessageFormatter.resolveMessage(data.message(), preMessage + " can't be empty");
    }

    public boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }

}
