/*
 * Backs the country spinners with a list of names. Each row is the inflated item layout with its
 * text set to the name at that position, and getPosition maps a name back to its index, or -1 when
 * absent.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries of the checkout's delivery and billing country spinners, one name a row.
 */
public class CountrySelectorListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> countries;

    public CountrySelectorListAdapter(Context context, List<String> countries) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so the spinner shows no rows instead of throwing.
        this.countries = countries != null ? countries : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public String getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its index.
        return position;
    }

    public int getPosition(String country) {
        return countries.indexOf(country);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused and only a missing one is inflated; the text is reset each
        // time, so a reused row never keeps its old name.
        if (view == null) {
            view = inflater.inflate(R.layout.address_county_spinner_list_item, parent, false);
        }
        ((CustomTextView) view.findViewById(R.id.county_spinner_text)).setText(countries.get(position));
        return view;
    }
}
