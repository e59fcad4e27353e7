/*
 * List adapter that shows each lookup address as a single row holding its first address line. Rows
 * are inflated from the given layout only when no recycled view is passed in, and a holder stored
 * in the view's tag caches the text view for reuse. The context must be an Activity because
 * inflation casts it to one.
 */
package com.jd.vallario.ui.account.addressedit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.data.model.CustomerAddress;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

public class AddressLookupListAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private List<CustomerAddress> items;

    private static class AddressLookupSelectorListItemHolder {
        private CustomTextView nameView;
    }

    public AddressLookupListAdapter(Context context, int layoutResId, List<CustomerAddress> items) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public CustomerAddress getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view already carries its holder in the tag, so only newly inflated rows go
        // through findViewById.
        if (view == null){
            view = ((Activity) this.context).getLayoutInflater()
                    .inflate(layoutResId, parent, false);
            final AddressLookupSelectorListItemHolder holder =
                    new AddressLookupSelectorListItemHolder();
            holder.nameView = (CustomTextView) view.findViewById(R.id.address_option_name);
            view.setTag(holder);
        }

        AddressLookupSelectorListItemHolder holder =
                (AddressLookupSelectorListItemHolder) view.getTag();

        String name = items.get(position).getAddress1();

        // Setting values to views
        holder.nameView.setText(name + "");
        return view;
    }
}
