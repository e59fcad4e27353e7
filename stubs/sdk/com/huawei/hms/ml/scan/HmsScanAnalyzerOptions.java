// Stand-in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (the scan options that
// ScanUtil.startScan takes; the app passes none). Huawei's scan kit is not served here.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
}
