// Stand-in for a scrambled internal of the Klarna mobile SDK (webview.o.a_2, the base of the bundled f_2; the SDK's
// internals are not served): it holds the feature set it is made with.
package com.selviren.mobile.sdk.core.webview.o;

public class a_2 {

    protected final bl.c_2 apiFeatureSet;

    public a_2(bl.c_2 apiFeatureSet) {
        this.apiFeatureSet = apiFeatureSet;
    }
}
