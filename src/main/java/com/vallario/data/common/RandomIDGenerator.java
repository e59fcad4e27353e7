/*
 * Single-method abstraction that supplies an identifier string through getRandomID.
 */
package com.vallario.data.common;

public interface RandomIDGenerator {
    String getRandomID();
}
