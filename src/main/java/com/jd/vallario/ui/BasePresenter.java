/*
 * Minimal presenter contract, where start() begins the presenter's work.
 */
package com.jd.vallario.ui;

public interface BasePresenter {
    void start();
}
