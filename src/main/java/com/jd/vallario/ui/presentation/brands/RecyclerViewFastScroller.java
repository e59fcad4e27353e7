/*
 * Lets the user drag along a side strip to jump through a list, and keeps the handle in step when
 * the list scrolls by other means. Touches move the handle and bubble to the finger and scroll the
 * list to the same share of its items. The scroll listener moves them back in step with the list's
 * own scrolling, but only while the handle is not selected, that is, not being dragged.
 * setBubbleLayout and setRecyclerView must both run before dragging does anything.
 */
package com.jd.vallario.ui.presentation.brands;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast scroller of the brands list: dragging along it scrolls the list proportionally, and a bubble shows the
 * first letter of the brand at that place (from the adapter, a {@link FirstLetterGetterListener}).
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /** Gives the letter the bubble shows for the item at a position. */
    public interface FirstLetterGetterListener {
        String getFirstLetter(int position);
    }

    private RecyclerView recyclerView;
    private TextView bubble;
    private View handle;

    /**
     * Example: a scroll range of 1000 with an offset of 250 in a view 400 high places the handle
     * at 100.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            // Skipped while the user drags, so the list's resulting scroll events do not pull the
            // handle away from the finger.
            if (handle == null || handle.isSelected()) {
                return;
            }
            int offset = list.computeVerticalScrollOffset();
            int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
            // A list shorter than its viewport has no range, so the handle stays at the top.
            setPositions(range <= 0 ? 0f : getHeight() * offset / (float) range);
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /** Inflates the bubble and handle: {@code layoutResId} holds the bubble text view and the handle view. */
    public void setBubbleLayout(int layoutResId, int bubbleResId, int handleResId) {
        // Clears an earlier layout, so calling this again replaces the bubble and handle instead
        // of adding a second set.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = findViewById(bubbleResId);
        handle = findViewById(handleResId);
        if (bubble != null) {
            // The bubble stays hidden until a touch starts.
            bubble.setVisibility(INVISIBLE);
        }
    }

    public void setRecyclerView(RecyclerView list) {
        // Detaches from any previous list so only one list drives the handle.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = list;
        list.addOnScrollListener(scrollListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (handle != null) {
                    // Selecting the handle also pauses the scroll listener's updates.
                    handle.setSelected(true);
                }
                if (bubble != null) {
                    bubble.setVisibility(VISIBLE);
                }
                setPositions(event.getY());
                scrollListTo(event.getY());
                // Consuming the touch down is what makes the view receive the following moves.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handle != null) {
                    handle.setSelected(false);
                }
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                // Releasing hides the bubble and lets list scrolling move the handle again.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollListTo(float y) {
        // With no list, no adapter or no height yet, there is nothing to scroll to.
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        // Example: height 400, a touch at y 300 and 50 items gives 0.75 × 50 = 37.5, so position
        // 37; a touch at or past the bottom would give 50 and is capped at 49.
        float proportion = Math.max(0f, Math.min(1f, y / getHeight()));
        int position = Math.min(count - 1, (int) (proportion * count));
        recyclerView.scrollToPosition(position);
        // The bubble letter updates only when the adapter implements FirstLetterGetterListener.
        if (bubble != null && recyclerView.getAdapter() instanceof FirstLetterGetterListener) {
            bubble.setText(((FirstLetterGetterListener) recyclerView.getAdapter()).getFirstLetter(position));
        }
    }

    private void setPositions(float y) {
        if (handle != null) {
            // The handle is centred on the finger; the bubble below sits with its bottom edge at
            // it.
            handle.setY(clamp(y - handle.getHeight() / 2f, handle.getHeight()));
        }
        if (bubble != null) {
            bubble.setY(clamp(y - bubble.getHeight(), bubble.getHeight()));
        }
    }

    private float clamp(float value, int size) {
        // Keeps a child inside the strip, from 0 to the height minus its size; if the child is
        // taller than the strip, it goes to 0.
        return Math.max(0f, Math.min(getHeight() - size, value));
    }
}
