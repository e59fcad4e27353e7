/*
 * Contract for home modules that draw a Row and pass tapped Items to the given action.
 */
package com.jd.vallario.ui.home.tab.module;

import com.privirio.meshcommercesdk.retrofit.model.home.Item;
import com.privirio.meshcommercesdk.retrofit.model.home.Row;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public interface Renderable<T> {

    void render(final Row data, final Function1<? super Item, Unit> action);
}
