package json;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonToken;

/** A JSON field that holds another kind of value than the one its model reads. */
public class JsonFieldException extends JsonParseException {
    /**
     * For example, field "price", expected NUMBER, actual STRING gives "Field 'price' expected
     * NUMBER but was STRING".
     */
    public JsonFieldException(String field, JsonToken expected, JsonToken actual) {
        super("Field '" + field + "' expected " + expected + " but was " + actual);
    }
}
