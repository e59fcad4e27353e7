package ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment with a bottom bar and a footer that are hidden while the soft keyboard is open (see
 * {@link KeyboardToggleListener}).
 */
public abstract class KeyboardToggleFragment extends Fragment {

    /** The views hidden while the keyboard is shown. */
    public static class Binding {
        public final View bottomBar;
        public final View footer;

        public Binding(View bottomBar, View footer) {
            this.bottomBar = bottomBar;
            this.footer = footer;
        }
    }

    View contentView;
    /**
     * Package-private so listeners in this package can reach the bar, footer and keyboard flag.
     */
    Binding binding;
    boolean keyboardShown;
    private KeyboardToggleListener keyboardListener;

    /** Starts hiding {@code bottomBar} and {@code footer} while the keyboard covers {@code content}. */
    protected void watchKeyboard(View content, View bottomBar, View footer) {
        contentView = content;
        binding = new Binding(bottomBar, footer);
        keyboardListener = new KeyboardToggleListener(this);
        content.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    /** The publish button of the form (bound by the vote share layout). */
    public abstract void onPublishClick(View view);

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    public void onDestroyView() {
        if (contentView != null && keyboardListener != null) {
            // The listener holds this fragment, so it is taken off the content view's tree
            // observer before the view goes.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        contentView = null;
        keyboardListener = null;
        super.onDestroyView();
    }
}
