/*
 * Shows a list of country codes as rows with a flag, a localized country name, and a check mark on
 * the row whose code equals the selected country. Binding maps each code through two parallel
 * switches, one for the flag drawable and one for the name string. Each view holder receives the
 * click callback when it is created and registers itself as the row's click listener. A tap
 * therefore reports the holder's adapter position, an index into the same list passed to the
 * constructor, rather than a country code.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

public class StoreCountryListAdapter extends RecyclerView.Adapter<StoreCountryListAdapter.ViewHolder> {

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface StoreCountryClickedCallback {
        void onCountryClicked(int index);
    }

    private Context context;

    private StoreCountryClickedCallback callback;
    /**
     * Compared with each row's code to place the check mark. It must not be null, since binding
     * calls equals on it.
     */
    private String selectedCountry;
    /**
     * Country codes in display order.
     */
    private List<String> countries = null;

    public StoreCountryListAdapter(String selectedCountry, Context context, List<String> countries, StoreCountryClickedCallback callback) {
        this.context = context;
        this.countries = countries;
        this.callback = callback;
        this.selectedCountry = selectedCountry;
    }

    @NonNull
    @Override
    public StoreCountryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.store_country_list_item, parent, false);
        // The callback is fixed into the holder when it is created and stays with it for the
        // holder's whole life.
        return new ViewHolder(view, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreCountryListAdapter.ViewHolder holder, final int position) {

        String country = countries.get(position);
        // A null entry skips every view update for this row.
        if (country != null) {
            int flagId = getFlagResource(country);
            holder.flagImage.setBackgroundResource(flagId);
            holder.name.setText(getCountryName(country));
            // The match is exact and case-sensitive, so a selected value of "gb" does not mark the
            // "GB" row.
            if (!this.selectedCountry.equals(country)) {
                holder.selectedImage.setVisibility(View.GONE);
            } else {
                holder.selectedImage.setVisibility(View.VISIBLE);
            }
        }
    }

    // Unknown country codes fall back to the rest-of-world icon
    private int getFlagResource(String country) {
        // The default also applies to "JX", which has a case in getCountryName but none here.
        int picture = R.drawable.ic_action_jx;

        // Any code added to this switch also needs a case in getCountryName, or its row shows a
        // flag with no name.
        switch (country) {

            case "GB":
                picture = R.drawable.flag_uk;
                break;
            case "AU":
                picture = R.drawable.ic_action_australia;
                break;
            case "DK":
                picture = R.drawable.ic_action_denmark;
                break;
            case "FI":
                picture = R.drawable.flag_finland;
                break;
            case "FR":
                picture = R.drawable.flag_france;
                break;
            case "DE":
                picture = R.drawable.flag_germany;
                break;
            case "IE":
                picture = R.drawable.flag_ireland;
                break;
            case "IT":
                picture = R.drawable.ic_action_italy;
                break;
            case "MY":
                picture = R.drawable.ic_action_malaysia;
                break;
            case "NL":
                picture = R.drawable.flag_netherlands;
                break;
            case "NZ":
                picture = R.drawable.flag_nz;
                break;
            case "PT":
                picture = R.drawable.ic_action_portugal;
                break;
            case "SG":
                picture = R.drawable.flag_singapore;
                break;
            case "ES":
                picture = R.drawable.flag_spain;
                break;
            case "SE":
                picture = R.drawable.ic_action_sweden;
                break;
            case "TH":
                picture = R.drawable.flag_thailand;
                break;
            case "BE":
                picture = R.drawable.flag_belgium;
                break;
            case "AT":
                picture = R.drawable.ic_action_austria;
                break;
        }
        return picture;
    }

    private String getCountryName(String country) {
        // Codes with no case return an empty string, so the row shows no name.
        String countryName = "";

        switch (country) {
            case "GB":
                // Each string is resolved through the context at bind time, so the text comes from
                // the resources for the current configuration.
                countryName = context.getResources().getString(R.string.country_uk);
                break;
            case "AU":
                countryName = context.getResources().getString(R.string.country_australia);
                break;
            case "DK":
                countryName = context.getResources().getString(R.string.country_denmark);
                break;
            case "FI":
                countryName = context.getResources().getString(R.string.country_finland);
                break;
            case "FR":
                countryName = context.getResources().getString(R.string.country_france);
                break;
            case "DE":
                countryName = context.getResources().getString(R.string.country_germany);
                break;
            case "IE":
                countryName = context.getResources().getString(R.string.country_ireland);
                break;
            case "IT":
                countryName = context.getResources().getString(R.string.country_italy);
                break;
            case "MY":
                countryName = context.getResources().getString(R.string.country_malaysia);
                break;
            case "NL":
                countryName = context.getResources().getString(R.string.country_netherlands);
                break;
            case "NZ":
                countryName = context.getResources().getString(R.string.country_newzealand);
                break;
            case "PT":
                countryName = context.getResources().getString(R.string.country_portugal);
                break;
            case "SG":
                countryName = context.getResources().getString(R.string.country_singapore);
                break;
            case "ES":
                countryName = context.getResources().getString(R.string.country_spain);
                break;
            case "SE":
                countryName = context.getResources().getString(R.string.country_sweden);
                break;
            case "TH":
                countryName = context.getResources().getString(R.string.country_thailand);
                break;
            case "BE":
                countryName = context.getResources().getString(R.string.country_belgium);
                break;
            case "JX":
                // "JX" is the only code named here that has no flag case, so it shows the default
                // drawable.
                countryName = context.getResources().getString(R.string.country_rest_of_the_worls);
                break;
            case "AT":
                countryName = context.getResources().getString(R.string.country_austria);
                break;
        }
        return countryName;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Caches the row's three views and forwards taps on the row to the callback.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView flagImage;
        private CustomTextView name;
        private ImageView selectedImage;
        private StoreCountryClickedCallback callback = null;

        public ViewHolder(View view, StoreCountryClickedCallback callback) {
            super(view);
            name = (CustomTextView) view.findViewById(R.id.store_country_item_name);
            selectedImage = view.findViewById(R.id.store_country_list_item_selected_image);
            flagImage = (ImageView)view.findViewById(R.id.store_country_flag_image);
            this.callback = callback;
            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() gives the position at tap time, or RecyclerView.NO_POSITION
            // (-1) when the holder is not tied to an adapter item.
            callback.onCountryClicked(getAdapterPosition());
        }
    }

}
