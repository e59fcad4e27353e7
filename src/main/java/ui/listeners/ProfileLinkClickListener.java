/*
 * On click, starts the presenter's profile intent, or shows an error dialog with a fixed message
 * when the presenter returns no intent.
 */
package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.scotts.menswear.R;

class ProfileLinkClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    ProfileLinkClickListener(ProfilePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onClick(final View view) {

        Intent intent = presenter.getProfileIntent();

        // A null intent is the only case that leads to the error dialog.
        if (intent != null) {
            presenter.startActivity(intent);
        } else {
            presenter.dialogs.showMessage(presenter.getString(R.string.error), "Profile URL not valid");
        }
    }
}
