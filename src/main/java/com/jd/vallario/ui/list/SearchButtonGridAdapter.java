/*
 * Shows search terms as a grid of buttons in a RecyclerView, one button per SearchTerm in the list
 * given to the constructor. A tap hands the term's text and the adapter's fromRecent flag back
 * through ItemListener, so one listener can serve several grids and still tell them apart.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchTerm;

import com.jd.vallario.util.CustomButton;
import com.scotts.menswear.R;

import java.util.List;

public class SearchButtonGridAdapter extends RecyclerView.Adapter<SearchButtonGridAdapter.SearchButtonGridHolder> {

    private List<SearchTerm> items;

    private ItemListener listener;

    /**
     * Fixed for the adapter's lifetime and passed unchanged with every click.
     */
    private boolean fromRecent;

    public SearchButtonGridAdapter(List<SearchTerm> items, ItemListener listener, boolean fromRecent) {

        this.items = items;
        this.listener = listener;
        this.fromRecent = fromRecent;

    }

    @Override
    public void onBindViewHolder(SearchButtonGridHolder holder, int position) {

        final SearchTerm term = items.get(position);

        holder.button.setText(term.getSearchterm());

        // A new listener is set on each bind, so a recycled button reports the term of the row it
        // now shows.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearchTermClick(term.getSearchterm(), fromRecent);
            }
        });

    }

    @Override
    public SearchButtonGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.livesearch_keyword_button, parent, false);

        SearchButtonGridHolder holder = new SearchButtonGridHolder(layout);

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return items != null ? items.size() : 0;
    }

    public static class SearchButtonGridHolder extends RecyclerView.ViewHolder {

        private CustomButton button;

        SearchButtonGridHolder(View view) {
            super(view);

            button = (CustomButton) view.findViewById(R.id.search_term_button);
        }
    }

    public interface ItemListener {

        void onSearchTermClick(String searchTerm, boolean fromRecent);
    }
}
