/*
 * Four integer constants with consecutive values, each one more than the last.
 */
package app.resources;

public final class ResourceIds {

    public static final int FIRST_STRING_ID = 2131887638;
    public static final int SECOND_STRING_ID = 2131887639;
    public static final int THIRD_STRING_ID = 2131887640;
    public static final int FOURTH_STRING_ID = 2131887641;
}
