/*
 * Static wrapper that passes encodeString unchanged to HawkUtils__HawkUtilsKt.encodeString.
 */
package com.vallario.data.common;

public final class HawkUtils {
    public static final String encodeString(String str) {
        return HawkUtils__HawkUtilsKt.encodeString(str);
    }
}
