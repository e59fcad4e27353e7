package ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment with a text input that knows whether the soft keyboard is open and gives the input its focus back when
 * the keyboard closes (see {@link KeyboardLayoutListener}).
 */
public abstract class KeyboardAwareFragment extends Fragment {

    View inputView;
    boolean keyboardVisible;
    private KeyboardLayoutListener keyboardListener;

    /** Starts following the keyboard over {@code input}. */
    protected void watchKeyboard(View input) {
        inputView = input;
        keyboardListener = new KeyboardLayoutListener(this);
        input.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    @Override
    public void onDestroyView() {
        if (inputView != null && keyboardListener != null) {
            // The listener holds this fragment, so it is taken off the input's view tree observer
            // before the view goes.
            inputView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        inputView = null;
        keyboardListener = null;
        super.onDestroyView();
    }
}
