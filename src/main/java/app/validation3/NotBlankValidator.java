/*
 * Rejects character sequences that are empty or only whitespace after trim, such as "  ", but
 * accepts null. initialize fixes the message, which MessageFormatter builds from the annotation's
 * message and a default of preMessage plus " can't be blank".
 */
package app.validation3;

import app.constraints.NotBlank;
import app.messages.MessageFormatter;

public class NotBlankValidator implements Validator<NotBlank,CharSequence> {

    public String message;

    public String getMessage() {
        return message;
    }

    public void initialize(String preMessage, NotBlank data) {
        this.message = MessageFormatter.resolveMessage(data.message(), preMessage + " can't be blank");
    }

    public boolean isValid(CharSequence value) {

        if (value == null) {
            return true;
        }

        return value.toString().trim().length() > 0;

    }

}
