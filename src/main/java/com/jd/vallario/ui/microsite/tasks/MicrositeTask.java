package com.jd.vallario.ui.microsite.tasks;

import com.jd.vallario.ui.microsite.models.MicroSiteMessage;

import dv.l_2;

import tu.g0_2;

public interface MicrositeTask {
    public void run(MicroSiteMessage page, l_2<? super MicroSiteMessage, g0_2> onTaskCompleteItemCallback);
}
