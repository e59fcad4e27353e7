package com.jd.vallario.ui.navigationcontainers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.vallario.ui.MainActivity;
import com.scotts.menswear.R;
import com.jd.vallario.ui.MainContract$View;
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.jd.vallario.ui.messages.MessageListListener;
import com.urbanairship.messagecenter.MessageFragment;

import host.HostListener;

/**
 * Base of the fragments that hold one tab of the bottom navigation. Each holder inflates its
 * layout, shows its screens as child fragments in its container and tells the host activity which
 * title and action bar the screen on top wants.
 */
public abstract class BaseHomeFragment extends Fragment implements ActionBarProperties {

    /**
     * Set through any of the three setters below, or otherwise taken from the context in onAttach.
     */
    protected HostListener hostListener;

    /** The layout the holder inflates; it holds the container of the child screens. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** The same layout, the name the newer holders give it; the plain tab container unless overridden. */
    public int getLayoutResId() {
        return R.layout.homepage_fragment_container;
    }

    /** The view the child screens are placed in. */
    public abstract int getContainerId();

    /** The visibility the holder reports for its container (the child screens' container itself always shows). */
    public int getContainerVisibility() {
        return getDefaultVisibility();
    }

    /** The visibility the container starts with (a holder whose screen loads first may start hidden). */
    public int getDefaultVisibility() {
        return View.VISIBLE;
    }

    /** Whether the tab's screens sit under the category navigation bar. */
    boolean usesNavigationBar() {
        return false;
    }

    /** The kind of tab (0 a shop tab, 1 a content tab), as the holders report it. */
    public int getTabType() {
        return usesNavigationBar() ? 0 : 1;
    }

    /** The title of the screen on top; the holders that are not {@link ActionBarProperties} override it. */
    public String getTitle() {
        return null;
    }

    /** The action bar the screen on top wants. */
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.DEFAULT;
    }

    /** The action bar flags of the screen on top; 8 (show the title) unless a holder asks otherwise. */
    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public int getActionBarVisibility() {
        return View.VISIBLE;
    }

    @Override
    public boolean isActionBarEnabled() {
        return true;
    }

    /** Whether the tab draws its own toolbar, so that the host hides its own. */
    public boolean isCustomToolbar() {
        return false;
    }

    /**
     * True exactly when the tab draws its own toolbar, unless a holder overrides it.
     */
    public boolean isToolbarHidden() {
        return isCustomToolbar();
    }

    /** The menu the tab adds to the host's toolbar; 0 for none. */
    public int getToolbarMenuId() {
        return 0;
    }

    /** Whether this tab shows the message centre (the inbox) on its own stack. */
    boolean isMessageCenterShown() {
        return false;
    }

    public void setHostListener(HostListener listener) {
        hostListener = listener;
    }

    /**
     * This and setActionBarUpdateListener are other names for setHostListener, and all three set
     * the same field.
     */
    public void setCallback(HostListener listener) {
        setHostListener(listener);
    }

    public void setActionBarUpdateListener(HostListener listener) {
        setHostListener(listener);
    }

    public HostListener getHostListener() {
        return hostListener;
    }

    /** The activity's navigation, which switches between the tabs; null while not attached to it. */
    public MainContract$View getNavigationListener() {
        if (getActivity() instanceof MainContract$View) {
            return (MainContract$View) getActivity();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set before attach wins over the activity.
        if (hostListener == null && context instanceof HostListener) {
            hostListener = (HostListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** The screen now on top of this tab's stack. */
    public Fragment getCurrentFragment() {
        // The child manager is only usable while added, so this returns null before attach and
        // after detach.
        if (!isAdded()) {
            return null;
        }
        return getChildFragmentManager().findFragmentById(getContainerId());
    }

    /** Puts {@code fragment} on top of this tab's stack; back returns to the screen below it. */
    public void showFragment(Fragment fragment, String tag) {
        // replace removes the screen below from the container but keeps it on the back stack under
        // tag. The commit runs later, so getCurrentFragment still returns the old screen right
        // after this call.
        getChildFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Goes back one screen within the tab; false when the tab's first screen is showing. */
    public boolean popFragment() {
        if (!isAdded()) {
            return false;
        }
        FragmentManager manager = getChildFragmentManager();
        // Only this tab's own stack counts. With no entry, false lets the caller handle back.
        if (manager.getBackStackEntryCount() > 0) {
            // Immediate, so the screen below is in place before the host is told its title.
            manager.popBackStackImmediate();
            refreshHostState();
            return true;
        }
        return false;
    }

    /** Tells the host the title and action bar of the screen on top. */
    public void refreshHostState() {
        // There is nothing to tell without a host or once detached.
        if (hostListener == null || !isAdded()) {
            return;
        }
        // A null type leaves the host's bar as it is. The title is always sent, even when null.
        if (getActionBarType() != null) {
            hostListener.setActionBarType(getActionBarType());
        }
        hostListener.setTitle(getTitle());
    }


    /**
     * Shows the message centre on this tab's stack: message {@code messageId} when given, else the inbox list, from
     * which a message opens on top.
     */
    public void showMessageCentre(String messageId) {
        // With an id, the message opens straight away with no inbox below it.
        if (messageId != null) {
            showFragment(MessageFragment.newInstance(messageId), MessageFragment.class.getName());
            return;
        }
        CustomMessageListFragment messageList = new CustomMessageListFragment();
        messageList.setListener(new MessageListListener() {
            @Override
            public void onFragmentDestroyed() {
                // The inbox has left the stack, so the screen below gets its bar and title back.
                refreshHostState();
            }

            @Override
            public void onDetailShown() {
                if (hostListener != null) {
                    hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
                }
            }

            @Override
            public void showMessageDetail(Fragment fragment) {
                showFragment(fragment, MessageFragment.class.getName());
            }

            @Override
            public void onSelectionChanged(boolean isInSelectionMode) {
                if (hostListener != null) {
                    // Selection mode asks for the EMPTY bar, and leaving it brings back DEFAULT.
                    hostListener.setActionBarType(isInSelectionMode
                            ? MainActivity.ActionBarType.EMPTY : MainActivity.ActionBarType.DEFAULT);
                }
            }
        });
        showFragment(messageList, CustomMessageListFragment.class.getName());
    }

    /** Called by the host when it comes back to this tab. */
    public void onHostResume() {
        refreshHostState();
    }

    /** Called when this tab becomes the one shown. */
    public void onFragmentVisible() {
        refreshHostState();
    }

    /** The tab is shown again: its title and action bar go back to the host. */
    public void onShown() {
        refreshHostState();
    }

    /**
     * updateActionBar and refreshActionBar are further names for refreshHostState.
     */
    public void updateActionBar() {
        refreshHostState();
    }

    public void refreshActionBar() {
        refreshHostState();
    }

    /** The inbox changed: the holders refresh the message screen they show. */
    public void refreshMessages() {
        refreshHostState();
    }
}
