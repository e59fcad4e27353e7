/*
 * Layout callback that infers keyboard visibility from the gap between the root view height and
 * the input view height, and stores the result in fragment.keyboardVisible.
 */
package ui.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardAwareFragment fragment;

    KeyboardLayoutListener(KeyboardAwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        // Skips layouts after the fragment is detached, because getResources below needs an
        // attached fragment.
        if (!fragment.isAdded()) {
            return;
        }

        View rootView = fragment.inputView.getRootView();

        // On a display 1920 px high, the threshold is 640 px, so a gap of 800 counts as open.
        int heightDiff = rootView.getHeight() - fragment.inputView.getHeight();

        // A height difference above a third of the screen means the keyboard is open
        if (heightDiff > fragment.getResources().getDisplayMetrics().heightPixels / 3) {
            fragment.keyboardVisible = true;
        } else if (fragment.keyboardVisible) {
            fragment.keyboardVisible = false;
            // Focus is restored only when the state changes from visible to hidden, not on every
            // layout.
            fragment.inputView.requestFocus();
        }
    }
}
