/*
 * Fills a ListView with plain text rows, one per string in the list passed in. Each row is
 * inflated from the layout id given to the constructor and reused through a holder kept in its
 * tag.
 */
package com.jd.vallario.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

public class SettingsListAdapter extends ArrayAdapter<String> {

    private Context context = null;
    private int layoutResId;
    private List<String> items = null;

    public SettingsListAdapter(Context context, int textViewResourceId, List<String> items) {
        // The base ArrayAdapter gets no items; getItem and getCount are overridden to read the
        // separate list instead.
        super(context, textViewResourceId);

        this.context = context;
        this.layoutResId = textViewResourceId;
        this.items = items;

    }

    @Override
    public String getItem(int i) {
        // Reads the constructor's list directly; an index outside it throws.
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View listItem = convertView;
        SettingsItemHolder itemHolder = null;

        if (listItem == null) {
            // The context must be an Activity, because its layout inflater is obtained by a cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            listItem = inflater.inflate(layoutResId, parent, false);
            itemHolder = new SettingsItemHolder();
            itemHolder.titleView = (CustomTextView) listItem.findViewById(R.id.settings_list_item_title);
            // The holder is stored as the view's tag, so a recycled row skips the findViewById
            // lookup.
            listItem.setTag(itemHolder);
        } else {
            itemHolder = (SettingsItemHolder) listItem.getTag();
        }

        String s = getItem(pos);
        if (s != null) {
            itemHolder.titleView.setText(s);
        }
        return listItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class SettingsItemHolder {

        private CustomTextView titleView;
    }
}
