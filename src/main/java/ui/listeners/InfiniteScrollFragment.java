package ui.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fragment showing a paged list inside a scroll view: when the list is scrolled to its bottom the next page is
 * requested (see {@link ScrollListener}) unless one is loading or the last page has been shown.
 */
public abstract class InfiniteScrollFragment extends Fragment {

    /** The scrolling views of the paged list. */
    public static class Binding {
        public final NestedScrollView scrollView;
        public final RecyclerView recyclerView;

        public Binding(NestedScrollView scrollView, RecyclerView recyclerView) {
            this.scrollView = scrollView;
            this.recyclerView = recyclerView;
        }
    }

    /**
     * Package-private so listeners in this package can read and set the paging state.
     */
    Binding binding;
    /**
     * Subclasses set isLoading around each request and isLastPage after the final page; together
     * they gate further loadNextPage calls.
     */
    boolean isLoading;
    boolean isLastPage;

    /** Requests the page after the ones shown. */
    protected abstract void loadNextPage();

    /** Watches the scroll view so that reaching the end of the list loads the next page. */
    protected void enableInfiniteScroll(NestedScrollView scrollView, RecyclerView recyclerView) {
        binding = new Binding(scrollView, recyclerView);
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangeListener(new ScrollListener(this));
    }

    protected void setLoading(boolean loading) {
        isLoading = loading;
    }

    protected boolean isLoading() {
        return isLoading;
    }

    protected void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // The listener holds this fragment, so it is removed before the binding is dropped.
            // This keeps the scroll view from holding the fragment past its view.
            binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            binding = null;
        }
        super.onDestroyView();
    }

    protected View getScrollView() {
        return binding != null ? binding.scrollView : null;
    }
}
