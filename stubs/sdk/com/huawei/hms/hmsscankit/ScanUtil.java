// Stand-in for Huawei Scan Kit's com.huawei.hms.hmsscankit.ScanUtil (Huawei's scan kit is not served here, and its
// scanner needs Huawei Mobile Services on the device): it scans nothing. startScan opens no scanner, so the activity
// receives no result for its request code, and it answers that the scanner is not available.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    private static final String TAG = "ScanUtil";

    /** What startScan answers here: no scanner could be started. */
    public static final int SCANNER_NOT_AVAILABLE = -1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.d(TAG, "scan kit not available, no scan started for request " + requestCode);
        return SCANNER_NOT_AVAILABLE;
    }
}
