package com.jd.vallario.ui.instoremode.tryonrequestindicator;

import com.jd.vallario.ui.BaseView;

/**
 * View interface for TryonRequestIndicator screen.
 */
public interface TryonRequestIndicatorContract$View extends BaseView<TryonRequestIndicatorContract$Presenter> {

    // Displays the request with a countdown (in seconds)
    void showCountdown(int seconds);

    // Hides the indicator
    void hideIndicator();
}
