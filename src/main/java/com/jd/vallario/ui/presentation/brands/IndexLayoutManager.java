package com.jd.vallario.ui.presentation.brands;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The A–Z index beside the brands list: one letter for each section of the list's adapter (a
 * {@link SectionIndexer}); tapping a letter scrolls the list to its first brand. The letters follow the adapter's data.
 */
public class IndexLayoutManager extends LinearLayout {

    private RecyclerView recyclerView;

    public IndexLayoutManager(Context context) {
        this(context, null);
    }

    public IndexLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** Shows the sections of {@code list}'s adapter and scrolls {@code list} when one is tapped. */
    public void attachTo(RecyclerView list) {
        recyclerView = list;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null) {
            // Without an adapter nothing is shown and no observer is registered; call again once
            // the list has one.
            return;
        }
        // Only full data-set changes rebuild the letters; range notifications leave them as they
        // are.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showSections();
            }
        });
        showSections();
    }

    private void showSections() {
        // Rebuilt from scratch so repeated changes never stack letters; an adapter that is not a
        // SectionIndexer leaves the index empty.
        removeAllViews();
        if (!(recyclerView.getAdapter() instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) recyclerView.getAdapter();
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            final int section = i;
            TextView letter = new TextView(getContext());
            letter.setText(String.valueOf(sections[i]));
            letter.setGravity(Gravity.CENTER);
            // The position is looked up at tap time, so it follows the adapter's current data.
            letter.setOnClickListener(view -> scrollToSection(indexer.getPositionForSection(section)));
            // Height 0 with weight 1: every letter gets an equal share of the column.
            addView(letter, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    private void scrollToSection(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
