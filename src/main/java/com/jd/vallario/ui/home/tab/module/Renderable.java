package com.jd.vallario.ui.home.tab.module;

import com.privirio.meshcommercesdk.retrofit.model.home.Item;
import com.privirio.meshcommercesdk.retrofit.model.home.Row;

import functions.ItemCallback;

import kotlinsupport.Unit;

public interface Renderable<T> {

    void render(final Row data, final ItemCallback<? super Item, Unit> action);
}
