/*
 * Click handler that passes its stored contact value to the presenter's onContactClicked and
 * ignores which view was clicked.
 */
package ui.listeners;

import android.view.View;

class EmailClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    final String value;

    EmailClickListener(ProfilePresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void onClick(final View view) {

        presenter.onContactClicked(this.value);
    }
}
