/*
 * Mutable holder for one crash: metadata, start and end times, build id, process name and the
 * throwable that caused it. Only the cause can be read back here; the other fields have setters
 * only.
 */
package app.crash;

import java.util.Date;

import diagnostics.CrashMetadata;

public class CrashReport {
    private CrashMetadata metadata;
    private Date startTime;
    private Date endTime;
    private String buildId;
    private Throwable cause;
    private String processName;

    /**
     * Returns null until setCause has been called.
     */
    public Throwable getCause() {
        return cause;
    }

    public void setEndTime(Date date) {
        endTime = date;
    }

    public void setStartTime(Date date) {
        startTime = date;
    }

    public void setMetadata(CrashMetadata crashMetadata) {
        metadata = crashMetadata;
    }

    public void setBuildId(String id) {
        buildId = id;
    }

    public void setProcessName(String name) {
        processName = name;
    }

    public void setCause(Throwable throwable) {
        cause = throwable;
    }
}
