/*
 * Declares one callback that receives a Dialog together with its saved-state Bundle.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.dialog;

import android.app.Dialog;
import android.os.Bundle;

public interface e_2 {
    void a(final Dialog dialog, Bundle savedInstanceState);
}
