package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes identifiers (the named user id) before they leave the app. */
public final class Hashing {

    private Hashing() {
    }

    /** The SHA-256 digest of {@code input} as lower-case hex. */
    public static String hash(String input) throws NoSuchAlgorithmException {
        // UTF-8 is fixed so an id hashes alike on every device. A null input throws
        // NullPointerException.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // %02x keeps leading zeros, so the result is always 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
