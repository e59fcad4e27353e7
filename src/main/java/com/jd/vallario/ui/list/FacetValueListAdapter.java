/*
 * Shows search facet values as toggle buttons labelled with the value name and its count, and
 * keeps the selection on the FacetValue objects themselves. A click updates those flags, clearing
 * the others in single-select mode. It then redraws the whole list, so every button's checked
 * state is re-read from the model.
 */
package com.jd.vallario.ui.list;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.search.FacetValue;

import com.jd.vallario.ui.customviews.button.QuickToggleButton;
import com.scotts.menswear.R;

import java.util.List;

public class FacetValueListAdapter extends RecyclerView.Adapter<FacetValueListAdapter.ViewHolder> {
    private List<FacetValue> facets = null;
    private boolean singleSelect = false;

    public FacetValueListAdapter(List<FacetValue> facets, boolean singleSelect) {
        this.facets = facets;
        this.singleSelect = singleSelect;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FacetValue valueWrapper = facets.get(position);
        final StringBuilder labelText = new StringBuilder();

        // The label is the display name followed by the count in brackets, e.g. "Blue (12)".
        labelText.append(valueWrapper.getDisplayName()).append(" (").append(valueWrapper.getCount()).append(")");

        if (Build.VERSION.SDK_INT >= 14) {
            holder.toggleButton.setAllCaps(false);
        }

        holder.toggleButton.setText(labelText.toString());
        // The on and off texts match the label, so toggling never changes the button's text.
        holder.toggleButton.setTextOn(labelText.toString());
        holder.toggleButton.setTextOff(labelText.toString());

        // In single-select mode, selecting a value clears all other selections
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are cleared first, and then the clicked one is set to the opposite of
                // its earlier state; clicking the only selected value therefore leaves nothing
                // selected.
                if (singleSelect) {
                    boolean wasSelected = valueWrapper.isSelected();
                    for(FacetValue facet : facets) {
                        facet.setSelected(false);
                    }
                    if (wasSelected) {
                        valueWrapper.setSelected(false);
                    } else {
                        valueWrapper.setSelected(true);
                    }
                } else {
                    if (valueWrapper.isSelected()) {
                        valueWrapper.setSelected(false);
                    } else {
                        valueWrapper.setSelected(true);
                    }
                }

                // Needed because other rows' flags may have changed; rebinding refreshes every
                // checked state.
                notifyDataSetChanged();
            }
        });

        // Set after the click listener is attached; setChecked does not fire an OnClickListener,
        // so this does not change the model.
        holder.toggleButton.setChecked(valueWrapper.isSelected());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facet_value_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private QuickToggleButton toggleButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            toggleButton = itemView.findViewById(R.id.facet_value_toggle);
        }
    }
}
