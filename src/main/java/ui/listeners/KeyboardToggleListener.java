/*
 * Layout callback that hides the fragment's bottom bar and footer while the keyboard seems open
 * and shows them again when it closes, keeping the state in fragment.keyboardShown.
 */
package ui.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardToggleListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardToggleFragment fragment;

    KeyboardToggleListener(KeyboardToggleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        // The gap is compared with a fixed pixel count that does not scale with the screen: a root
        // of 2000 and content of 1400 give 600, which counts as open.
        int heightDiff = fragment.contentView.getRootView().getHeight() - fragment.contentView.getHeight();

        // Keyboard shown: hide the bottom bar and footer until it closes again
        if (heightDiff > 452) {
            fragment.keyboardShown = true;
            fragment.binding.bottomBar.setVisibility(View.GONE);
            fragment.binding.footer.setVisibility(View.GONE);
        } else if (fragment.keyboardShown) {
            // The views are restored only when the state flips back, so ordinary layouts leave
            // them unchanged.
            fragment.keyboardShown = false;
            fragment.binding.bottomBar.setVisibility(View.VISIBLE);
            fragment.binding.footer.setVisibility(View.VISIBLE);
        }
    }
}
