/*
 * Shows each value of one facet group as a toggle chip in a RecyclerView. Binding styles the chip
 * from the value's selected flag and stores the value in the button tag; a tap flips that flag
 * directly on the shared FacetValue and then tells the listener. The adapter does not redraw
 * itself after a tap, so the listener must trigger a refresh for the new style to show. Item count
 * and positions come straight from the group's value list.
 */
package com.jd.vallario.ui.productListing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomButton;
import com.scotts.menswear.R;

import app.model.search.Facet2;
import app.model.search.FacetValue;

public class QuickRefineAdapter extends RecyclerView.Adapter<QuickRefineAdapter.RefineHolder>{

   private Facet2 refineGroup;
   private Context context;
   private QuickRefineSelectedListener selectedListener;

    public QuickRefineAdapter(Context context, Facet2 facetGroup,QuickRefineSelectedListener listener) {
        this.context = context;
        this.refineGroup = facetGroup;
        this.selectedListener = listener;
    }

    @Override
    public void onBindViewHolder(RefineHolder holder, int position) {

        FacetValue item = refineGroup.getValues().get(position);
        holder.chipButton.setText(item.getDisplayName());
        // The click handler reads the value back from the tag, so it acts on the item bound last
        // rather than on a captured position.
        holder.chipButton.setTag(item);

        if(item.isSelected()){
            holder.chipButton.setBackground(context.getResources().getDrawable(R.drawable.quick_refine_chip_shape_on));
            holder.chipButton.setTextColor(context.getResources().getColor(R.color.facet_value_list_item_on_text_colour));
        } else {
            holder.chipButton.setBackground(context.getResources().getDrawable(R.drawable.quick_refine_chip_shape_off));
            holder.chipButton.setTextColor(context.getResources().getColor(R.color.facet_value_list_item_off_text_colour));
        }

        holder.chipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacetValue item = (FacetValue) v.getTag();
                // Changes the shared FacetValue itself, so anything else holding this group sees
                // the new selection.
                item.setSelected(!item.isSelected());
                selectedListener.onSelectionChanged();
            }
        });
    }

    @Override
    public RefineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quick_fine_button, parent, false);
        return new RefineHolder(view);
    }

    @Override
    public int getItemCount() {
        // The group's value list must not change without notifying the adapter, or positions and
        // this count fall out of step.
        return refineGroup.getValues().size();
    }

    public class RefineHolder extends RecyclerView.ViewHolder{

       CustomButton chipButton;

        public RefineHolder(View itemView) {
            super(itemView);
            chipButton = (CustomButton) itemView.findViewById(R.id.search_term_button);
        }
    }

    public interface QuickRefineSelectedListener
    {
        void onSelectionChanged();
    }
}
