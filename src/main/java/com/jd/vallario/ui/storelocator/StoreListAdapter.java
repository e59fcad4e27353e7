/*
 * Binds a list of store details into rows with a name, an optional distance and a star toggle, and
 * forwards taps and star changes to a StoreListEventClickListener. The list type string changes
 * the behaviour: "nearestStoreList" shows at most ten rows, "aToZStoreList" hides the distance,
 * and "favouriteStoreList" shows every star checked. Otherwise a star is checked by matching the
 * row's store ID against the selected stores.
 */
package com.jd.vallario.ui.storelocator;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

import repository.StoreRepository;

import com.vallario.domain.entities.store.StoreDetails;

import common.AppSettings;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreListViewHolder> {
    private StoreListEventClickListener clickListener;
    private List<StoreDetails> items;
    /**
     * Selects per-list behaviour and must be non-null, because equals is called on it during
     * binding and counting.
     */
    private String listType;
    /**
     * Stores whose IDs mark a row's star as checked; may be null, in which case the selection loop
     * is skipped.
     */
    private List<StoreDetails> selectedStores;
    /**
     * When false, the distance view is hidden for every row.
     */
    private boolean showDistance;

    public StoreListAdapter(
            String str,
            boolean z,
            List<StoreDetails> list,
            List<StoreDetails> list2,
            StoreListEventClickListener storeListEventClickListener) {
        this.items = list;
        this.selectedStores = list2;
        this.clickListener = storeListEventClickListener;
        this.listType = str;
        this.showDistance = z;
    }

    @Override
    public void onBindViewHolder(final StoreListViewHolder storeListViewHolder, int i) {
        final StoreDetails storeDetails2 = this.items.get(i);
        storeListViewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes only the store ID to the listener, not the whole StoreDetails.
                        clickListener.onStoreSelected(storeDetails2.getStoreID());
                    }
                });
        storeListViewHolder.nameView.setText(storeDetails2.getName());
        if (this.showDistance) {
            // Distance text is set only for positive distances. The unit string must match a
            // StoreRepository.DistanceUnit constant name, or valueOf throws
            // IllegalArgumentException.
            if (storeDetails2.getDistance() > 0.0f) {
                storeListViewHolder.distanceView.setText(
                        AppSettings.formatDistance(
                                StoreRepository.DistanceUnit.valueOf(storeDetails2.getDistanceUnits()),
                                storeDetails2.getDistance()));
            }
            if (this.listType.equals("aToZStoreList")) {
                // 8 is View.GONE, so A-to-Z lists hide the distance even when showDistance is
                // true.
                storeListViewHolder.distanceView.setVisibility(8);
            }
        } else {
            storeListViewHolder.distanceView.setVisibility(8);
        }
        if (this.selectedStores != null) {
            // Scans the selected stores in order. An entry with an empty ID unchecks the star and
            // notifies onNoStoreCode, a match checks it and stops, and a mismatch unchecks it and
            // continues. For selected IDs [A, B] and row B, index 0 unchecks, then index 1 checks
            // and breaks, so the star ends checked.
            for (int i2 = 0; i2 < this.selectedStores.size(); i2++) {
                String storeCode = this.selectedStores.get(i2).getStoreID();
                if (TextUtils.isEmpty(storeCode)) {
                    storeListViewHolder.starToggle.setChecked(false);
                    this.clickListener.onNoStoreCode();
                } else if (storeDetails2.getStoreID().equals(storeCode)) {
                    storeListViewHolder.starToggle.setChecked(true);
                    break;
                } else {
                    storeListViewHolder.starToggle.setChecked(false);
                }
            }
        }
        // Favourite lists force every star on, overriding the selection loop.
        if (this.listType.equals("favouriteStoreList")) {
            storeListViewHolder.starToggle.setChecked(true);
        }
        // The listener is attached after the checked state is set, so this bind's own setChecked
        // calls do not reach it. isShown limits callbacks to a toggle that, with all its
        // ancestors, is visible.
        storeListViewHolder.starToggle.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                        if (storeListViewHolder.starToggle.isShown()) {
                            clickListener.onStoreChecked(z, storeDetails2);
                        }
                    }
                });
    }

    @Override
    public StoreListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new StoreListViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.store_finder_list_item, viewGroup, false));
    }

    /**
     * Caches the row's name, distance and star views so binding does not look them up again.
     */
    public static class StoreListViewHolder extends RecyclerView.ViewHolder {
        private TextView distanceView;
        private TextView nameView;
        private ToggleButton starToggle;

        public StoreListViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.distanceView = (TextView) view.findViewById(R.id.distance);
            this.starToggle = (ToggleButton) view.findViewById(R.id.star);
        }
    }

    @Override
    public int getItemCount() {
        // Nearest lists are capped at ten rows: with 15 stores getItemCount returns 10, and with 4
        // it returns 4.
        if (this.listType.equals("nearestStoreList")) {
            return this.items.size() > 10 ? 10 : this.items.size();
        }
        return this.items.size();
    }
}
