/*
 * Contract for a task that takes a MicroSiteMessage and a callback that accepts a
 * MicroSiteMessage.
 */
package com.jd.vallario.ui.microsite.tasks;

import com.jd.vallario.ui.microsite.models.MicroSiteMessage;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public interface MicrositeTask {
    public void run(MicroSiteMessage page, Function1<? super MicroSiteMessage, Unit> onTaskCompleteItemCallback);
}
