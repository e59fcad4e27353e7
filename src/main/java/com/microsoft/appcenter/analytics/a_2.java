/*
 * Represents one node in a parent-linked chain of targets keyed by a token. Each node owns a b_2
 * listener, which g hands to the channel's p method. h passes only when this node and every
 * ancestor are enabled, each checked through fn.d_2.a with the key C() plus k_2.b(token).
 */
package com.microsoft.appcenter.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import wm.d_2;

import ym.k_2;

public class a_2 {

    final a_2 b;
    final private String a;
    private final b_2 d;
    private final Map<String, a_2> c = new HashMap<>();
    private om.b_2 f;
    Context e;

    a_2(String token, a_2 parentTarget) {
        this.a = token;
        this.b = parentTarget;
        this.d = new b_2(this);
    }

    // Intentionally does nothing with the log.
    private static void b(d_2 log) {

    }

    /**
     * Checks ancestors only, from the parent upward, and stops at the first disabled one; a node
     * with no parent passes.
     */
    private boolean c() {
        for (a_2 current = b; current != null; current = current.b) {
            if (!current.i()) {
                return false;
            }
        }
        return true;
    }

    public b_2 f() {
        return d;
    }

    static om.b_2.b_3 d() {
        return new om.a_2() {

            @Override
            public void f(d_2 log, String groupName) {
                a_2.b(log);
            }
        };
    }

    private String e() {
        return Analytics.getInstance().C() + k_2.b(a);
    }

    private boolean i() {
        return fn.d_2.a(e(), true);
    }

    void g(Context context, om.b_2 channel) {
        this.e = context;
        this.f = channel;
        channel.p(d);
    }

    boolean h() {
        return c() && i();
    }

}
