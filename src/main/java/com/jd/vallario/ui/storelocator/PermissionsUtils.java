/*
 * Checks and requests Android runtime permissions, treating API level 23 and above as the only
 * levels where they apply.
 */
package com.jd.vallario.ui.storelocator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    /**
     * Returns TRUE only on API 23 or later with a non-empty array whose permissions are all
     * granted. Below API 23, or with an empty array, it returns FALSE even though nothing is
     * missing.
     */
    public static Boolean hasPermissions(Activity activity, String[] permissions) {
        if (isMarshmallowOrLater() && permissions.length > 0) {
            List denied = new ArrayList();
            for (String permission : permissions) {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is granted,
                // so any other result counts as denied.
                if (activity.checkSelfPermission(permission) != 0) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public static boolean isMarshmallowOrLater() {
        // SDK_INT greater than 22 means API 23 or later.
        return Build.VERSION.SDK_INT > 22;
    }

    @TargetApi(23)
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (isMarshmallowOrLater() && permissions.length > 0) {
            List denied = new ArrayList();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != 0) {
                    denied.add(permission);
                }
            }
            if (!denied.isEmpty()) {
                activity.requestPermissions(
                        (String[]) denied.toArray(new String[denied.size()]), requestCode);
                return true;
            }
        }
        return false;
    }
}
