/*
 * Click handler that forwards its stored contact value to the presenter's onContactClicked; the
 * clicked view is not used.
 */
package ui.listeners;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    final String value;

    PhoneClickListener(ProfilePresenter presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public void onClick(final View view) {

        presenter.onContactClicked(this.value);
    }
}
