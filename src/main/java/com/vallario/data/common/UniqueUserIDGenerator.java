/*
 * Single-method abstraction that supplies a user identifier string through getUserId.
 */
package com.vallario.data.common;

public interface UniqueUserIDGenerator {
    String getUserId();
}
