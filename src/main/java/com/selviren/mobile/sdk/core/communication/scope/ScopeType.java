/*
 * Enumerates five scope kinds, each carrying a fixed string label that getLabel returns.
 */
package com.selviren.mobile.sdk.core.communication.scope;

public enum ScopeType {
    COMPONENT("component"),
    USER("user"),
    HIDE_ON_URL("hideOnUrl"),
    THREEDS("3ds"),
    EXTERNAL_APP("externalApp");
    
    private final String label;

    ScopeType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
