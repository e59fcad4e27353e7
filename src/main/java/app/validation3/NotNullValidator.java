/*
 * Accepts any non-null object. initialize builds the message once from the annotation's message
 * and a default of preMessage plus " can't be null".
 */
package app.validation3;

import app.constraints.NotNull;
import app.messages.MessageFormatter;

public class NotNullValidator implements Validator<NotNull,Object> {

    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isValid(Object object) {
        return object != null;
    }

    @Override
    public void initialize(String preMessage, NotNull notNull) {
        this.message = MessageFormatter.resolveMessage(notNull.message(), preMessage + " can't be null");
    }

}
