package bytes;

import java.util.Arrays;

public final class ByteUtils {

    private ByteUtils() {
    }

    /** A defensive copy of the bytes (null stays null). */
    public static byte[] copy(byte[] bytes) {
        // The result is a separate array, so writing to either one leaves the other unchanged.
        return bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
    }
}
