/*
 * Click handler that hands its stored contact value to the presenter's onContactClicked, whichever
 * view was clicked.
 */
package ui.listeners;

import android.view.View;

class UrlClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    final String value;

    UrlClickListener(ProfilePresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void onClick(final View view) {

        presenter.onContactClicked(this.value);
    }
}
