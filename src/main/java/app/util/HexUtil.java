/*
 * Converts byte arrays to lowercase hexadecimal text and back, two characters per byte.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {

    /**
     * byte数组转hex string
     *
     * @param bytes byte数组
     * @return hex string
     */
    public static String toHexString(byte[] bytes) {

        if (bytes == null || bytes.length == 0)
            return "";

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps -1 to 255, giving "ff"; 10 gives "a", padded to "0a".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }

        return sb.toString();
    }

    /**
     * hex string转byte数组
     *
     * @param hexString hex string
     * @return byte数组
     */
    public static byte[] fromHexString(String hexString) {

        if (TextUtils.isEmpty(hexString))
            return new byte[0];

        hexString = hexString.toUpperCase(Locale.ENGLISH);
        // An odd trailing character is ignored: "abc" yields one byte.
        int length = hexString.length() / 2;
        byte[] bs = new byte[length];
        byte[] achar;
        try {
            achar = hexString.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // "a1" becomes "A1": A is 10, shifted to 160, XOR 1 gives 161, stored as byte -95.
                bs[i] = (byte) (Byte.decode("0x" + new String(new byte[]{achar[pos]}, "UTF-8")) << 4 ^
                        Byte.decode("0x" + new String(new byte[]{achar[pos + 1]}, "UTF-8")));
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : " + e.getMessage());
        } catch (Exception e) {
            Log.e("HexUtil", "byte array 2 hex string exception : " + e.getMessage());
        }
        return bs;
    }

}
