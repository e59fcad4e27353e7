/*
 * View contract for the welcome step: it toggles the continue control and shows a name and a
 * title.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.jd.vallario.ui.BaseView;

public interface KlarnaInstoreWelcomeContract$View extends BaseView<KlarnaInstoreWelcomeContract$Presenter> {
    void setContinueEnabled(boolean enabled);

    void showWelcomeMessage(String retrievedName, String title);
}
