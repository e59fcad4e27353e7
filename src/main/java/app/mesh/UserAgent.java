package app.mesh;

import android.os.Build;

public final class UserAgent {

    /*
        App Version is set explicitly and not based on build version name or build version code.
    */
    private final static String APP_VERSION = "4.3.0.10806";

    /**
     * Example: userAgent("Shop", "release") on Android 14 gives "Shop/4.3.0.10806 (release;
     * Android 14; Build/" followed by the device's display id and ")".
     */
    public static String userAgent(String appName, String appFlavour) {
        return appName + '/' + version() + " (" + appFlavour + "; "
                + "Android " + Build.VERSION.RELEASE + "; "
                + "Build/" + Build.DISPLAY + ")";
    }

    private static String version() {
        return APP_VERSION;
    }
}
