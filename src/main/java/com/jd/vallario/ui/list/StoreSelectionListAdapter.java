/*
 * Fills a ListView-style list of stores using the view-holder pattern. New row views are inflated
 * from the given layout through the hosting Activity's inflater, and their child views are cached
 * in the row's tag. Recycled rows reuse that tag. Each row shows the store name, "street, city",
 * an optional distance rounded to two decimals with its unit, and a map icon chosen by the store's
 * fascia code.
 */
package com.jd.vallario.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

import store.Address;
import store.StoreInfo;

public class StoreSelectionListAdapter extends BaseAdapter {

    /**
     * Row child views are cached on the row's tag, so findViewById runs once per inflated row.
     */
    public static class StoreSelectionListItemHolder {
        private CustomTextView name;
        private CustomTextView address;
        private CustomTextView distance;
        private ImageView logo;
    }

    private Context context;
    private int layoutResId;
    private List<StoreInfo> stores;

    public StoreSelectionListAdapter(Context context, int layoutResId, List<StoreInfo> messages) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.stores = messages;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is reached. If the chain ends on a context
     * that is not an Activity, the final cast throws ClassCastException.
     */
    private static Activity getActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int i) {
        return stores.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StoreSelectionListItemHolder holder;
        // Only a new row is inflated and wired; a recycled convertView already carries its holder
        // in the tag.
        if (convertView == null) {

            convertView = getActivity(context).getLayoutInflater().inflate(layoutResId, parent, false);

            holder = new StoreSelectionListItemHolder();
            holder.name = (CustomTextView) convertView.findViewById(R.id.delivery_option_name);
            holder.address = (CustomTextView) convertView.findViewById(R.id.delivery_option_address);
            holder.distance = (CustomTextView) convertView.findViewById(R.id.delivery_option_distance);
            holder.logo = (ImageView) convertView.findViewById(R.id.delivery_option_fascia_logo);

            convertView.setTag(holder);

        } else {
            holder = (StoreSelectionListItemHolder) convertView.getTag();
        }

        StoreInfo store = stores.get(position);

        holder.name.setText(store.getName());

        Address address = store.getAddress();
        // Example: street "1 Main St" and city "Springfield" give "1 Main St, Springfield".
        String addressText = address.getStreet() + ", " + address.getCity();
        holder.address.setText(addressText);

        String distance = store.getDistance();
        // A null or empty distance hides the field.
        if (distance == null || "".equals(distance)) {
            holder.distance.setVisibility(View.GONE);

        } else {
            // Example: "3.14159" with unit "mi" shows "3.14 mi". The format uses the default
            // locale, so some locales show a decimal comma. A value that is not a number throws
            // NumberFormatException.
            holder.distance.setText(String.format("%.2f %s", Float.parseFloat(distance), store.getDistanceUnit()));
            holder.distance.setVisibility(View.VISIBLE);
        }

        // Any fascia code not listed gets the generic icon.
        switch(store.getFasciaCode()) {
            case "SC":
                holder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.scotts_map_icon));
                break;
            case "BL":
                holder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blacks_map_icon));
                break;
            case "TE":
                holder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tessuti_map_icon));
                break;
            case "ML":
                holder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.millets_map_icon));
                break;
            case "UO":
                holder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.uo_map_icon));
                break;
            case "JD":
                holder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jd_map_icon));
                break;
            default:
                holder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.generic_map_icon));
        }

        return convertView;
    }
}
