/*
 * Fills in log fields for one a_2 target, and f acts only on c_2 logs whose tag is that exact
 * target and whose target chain passes h. For each of its four strings that is null, it borrows
 * the nearest ancestor's non-null value. When e is true it also sets a user value from the Android
 * ID.
 */
package com.microsoft.appcenter.analytics;

import android.provider.Settings;

import wm.d_2;

import ym.c_2;
import ym.e_2;
import ym.n_2;

public class b_2 extends om.a_2 {
    private final im.a_2 g = new im.a_2();
    private boolean e;
    private final a_2 f;
    private String a;
    private String b;
    private String c;
    private String d;

    b_2(a_2 f) {
        this.f = f;
    }

    private String h() {
        return c;
    }

    private String i() {
        return a;
    }

    private String j() {
        return b;
    }

    private String k() {
        return d;
    }

    /**
     * The tag is compared by identity, so a log tagged with any other target, even an ancestor, is
     * left alone.
     */
    private boolean l(d_2 log) {
        if ((log instanceof c_2)) {
            Object tag = log.getTag();
            return tag == f && f.h();
        } else {
            return false;
        }
    }

    @Override
    public void f(d_2 log, String groupName) {
        if (l(log)) {
            c_2 schemaLog = (c_2) log;
            ym.a_2 device = schemaLog.q().k();
            n_2 sessionInfo = schemaLog.q().s();
            e_2 user = schemaLog.q().l();
            // The search starts at the parent, not this target. For example, if this target and
            // its parent are null but the grandparent has "2.0", the result is "2.0"; if no
            // ancestor has a value, the device field is not touched.
            if (a == null) {
                a_2 t = f;
                while ((t = t.b) != null) {
                    String version = t.f().i();
                    if (null != version) {
                        device.q(version);

                        break;
                    }
                }
            } else {
                device.q(a);
            }
            if (b == null) {
                a_2 t = f;
                while ((t = t.b) != null) {
                    String appName = t.f().j();
                    if (null != appName) {
                        device.s(appName);
                        break;
                    }
                }
            } else {
                device.s(b);
            }

            if (c == null) {
                a_2 t = f;
                while ((t = t.b) != null) {
                    String appId = t.f().h();
                    if (null != appId) {
                        device.p(appId);
                        break;
                    }
                }
            } else {
                device.p(c);
            }

            // Unlike the other three values, this one goes into the session object rather than the
            // device.
            if (d == null) {
                a_2 t = f;
                while ((t = t.b) != null) {
                    String iKey = t.f().k();
                    if (null != iKey) {
                        sessionInfo.m(iKey);

                        break;
                    }
                }
            } else {
                sessionInfo.m(d);

            }

            // Reads f.e, which is only assigned in a_2.g, so g must have run before such logs
            // arrive.
            if (e) {
                String deviceId = Settings.Secure.getString(f.e.getContentResolver(), Settings.Secure.ANDROID_ID);
                user.l("a:" + deviceId);
            }
        }
    }
};
