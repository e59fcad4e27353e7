/*
 * A final subclass of a_2 that only passes its bl.c_2 argument to the superclass constructor.
 */
package com.selviren.mobile.sdk.core.webview.o;

public final class f_2 extends a_2 {

    @SuppressWarnings("unused")
    public f_2(bl.c_2 apiFeatureSet) {
        super(apiFeatureSet);
    }

}
