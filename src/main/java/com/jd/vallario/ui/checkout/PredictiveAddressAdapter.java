/*
 * Backs a list of address suggestions: typed text is sent to an address repository lookup, and
 * each successful result replaces the shown predictions and refreshes the list. The Filter from
 * getFilter only starts that lookup; it returns no FilterResults and its publishResults is empty,
 * so rows change through the search callback's notifyDataSetChanged. getCount, getItem and getView
 * all read the same predictions list.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.data.model.AddressDetails;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import app.logging.AppNetworkStatus;

import app.address.AddressRemoteDataSource;
import addresslookup.AddressRepository;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;

import config.SessionInfo;

public class PredictiveAddressAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private List<AddressDetails> addresses;
    /**
     * Starts empty, so getCount is 0 and no rows exist until a first lookup succeeds.
     */
    private List<AddressDetails> predictions;

    public PredictiveAddressAdapter(Context context) {
        this.predictions = new ArrayList();
        this.context = context;
    }

    public PredictiveAddressAdapter(Context context, List<AddressDetails> list) {
        this.predictions = new ArrayList();
        this.context = context;
        this.addresses = list;
    }

    public Object getItem(int i) {
        return this.predictions.get(i);
    }

    /**
     * The position doubles as the id, so ids are not stable when a new result replaces the list.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public int getCount() {
        return this.predictions.size();
    }

    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = null;
                if (charSequence != null) {
                    // Android runs performFiltering on a worker thread; passing null as country
                    // leaves the session country read inside search as the only country given.
                    search(charSequence.toString(), null);
                }
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        };
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when Android hands one in and inflates only when none exists.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.predictive_address_list_item, viewGroup, false);
        }
        ((CustomTextView) view.findViewById(R.id.order_details_predictive_address_text)).setText(((AddressDetails) getItem(i)).getAddressString());
        return view;
    }

    public void search(String query, String country) {
        AddressRepository repository = AddressRepository.getInstance(AddressRemoteDataSource.getInstance());

        repository.findAddresses(
                new AppNetworkStatus(context),
                SessionInfo.getInstance().getCountry(),
                query,
                country,
                new ResultCallback<List<AddressDetails>>() {
                    @Override
                    public void onSuccess(List<AddressDetails> result) {
                        // Swaps in the whole result list rather than merging, so each lookup fully
                        // replaces the previous suggestions.
                        predictions = result;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int err) {
                        // ignored
                    }
                }
        );
    }

}
