/*
 * Supplies spinner rows for a list of strings, showing each one lower-cased beside a matching flag
 * drawable when the app has one. Both the closed view and the drop-down view inflate a fresh
 * layout on every call and bind it through the same bindView.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scotts.menswear.R;

import java.util.List;
import java.util.Locale;

public class CustomisationListAdapter extends ArrayAdapter<String> {
    private Context context;
    private List<String> items;

    public CustomisationListAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);

        this.items = objects;
        this.context = context;
    }

    private void bindView(View v, int position) {
        TextView textView = (TextView) v.findViewById(R.id.name);
        // Lower-casing uses the device's default locale, so the shown text can differ between
        // locales.
        textView.setText(items.get(position).toLowerCase(Locale.getDefault()));

        ImageView imageView = (ImageView) v.findViewById(com.scotts.menswear.R.id.image);
        // Drawable names are "flag_" plus the lower-cased item, with each run of whitespace turned
        // into one underscore; for example, "Dark Blue" becomes "flag_dark_blue".
        String countryImageName = "flag_" + items.get(position).toLowerCase(Locale.getDefault()).replaceAll("\\s+", "_");
        int id = context.getResources().getIdentifier(countryImageName, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists; the image is then made invisible,
        // which keeps its space in the row.
        if (id != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, id));
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so a freshly inflated view never carries image visibility over
        // from another row.
        View v = vi.inflate(R.layout.customisation_spinner_item_drop_down, parent, false);
        bindView(v, position);
        return v;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.customisation_spinner_item, parent, false);
        bindView(v, position);
        return v;
    }
}
