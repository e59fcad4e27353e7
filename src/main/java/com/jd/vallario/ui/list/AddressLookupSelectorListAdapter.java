/*
 * Supplies rows for an AdapterView, each showing the first address line of a CustomerAddress. Row
 * views are reused through a holder stored in the view's tag, so a row's text view is looked up
 * only when its view is first inflated.
 */
package com.jd.vallario.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.data.model.CustomerAddress;
import app.util2.AppUtils;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

public class AddressLookupSelectorListAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;
    private List<CustomerAddress> addresses;
    private final String title;


    public AddressLookupSelectorListAdapter(Context context, int layoutId, List<CustomerAddress> addresses, String title) {
        this.context = context;
        this.layoutId = layoutId;
        this.addresses = addresses;
        this.title = title;
    }

    @Override
    public CustomerAddress getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AddressLookupSelectorListItemHolder holder;
        if(view == null){
            // The context must be an Activity, because its inflater is reached by a cast; any
            // other Context throws ClassCastException here.
            view = ((Activity)context).getLayoutInflater().inflate(layoutId, parent, false);
            holder = new AddressLookupSelectorListItemHolder();
            holder.optionName = (CustomTextView)view.findViewById(R.id.address_option_name);
            view.setTag(holder);
        }
        else{
            holder = (AddressLookupSelectorListItemHolder) view.getTag();
        }

        // Appending an empty string shows a null first line as the text "null". Any exception
        // while binding is passed to AppUtils.recordException, and the row is still returned.
        try{
            String address1 = addresses.get(position).getAddress1();
            holder.optionName.setText(address1+"");
        }
        catch(Exception e){
            AppUtils.recordException(e,true);
        }


       return view;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class AddressLookupSelectorListItemHolder {

        private CustomTextView optionName;

    }


}
