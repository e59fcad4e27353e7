/*
 * Single-method abstraction whose isOnline call tells whether the app currently counts as online.
 */
package com.vallario.data.common;

public interface NetworkStatus {
    boolean isOnline();
}
