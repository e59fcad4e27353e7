/*
 * Lists a shop-the-look outfit in a RecyclerView: a header image at position 0, one row per
 * product at positions 1 to products.size(), and a buy-all button last. Each product row has a
 * size spinner whose index 0 is a placeholder, an add-to-basket button and a wishlist toggle, all
 * reporting to ShopTheLookNavigator. Per-product state sits in ShopTheLookHelper's singleton
 * arrays indexed by product position, so it survives view recycling. Buy-all turns on only once
 * every product is flagged as selected.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import app.imageviewer.LoadCallback;
import app.product.model.Product2;
import app.product.model.SortedOption;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.jd.vallario.ui.shopthelook.ShopTheLookHelper;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import navigation.ShopTheLookNavigator;

import pricing.PriceFormatter;

@Instrumented
public class ShopTheLookRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadCallback {

    private Context context;
    private ShopTheLookNavigator navigator;
    private String title;
    private List<Product2> products;
    /**
     * Cleared in the constructor for screens at or below DENSITY_HIGH, then passed to
     * ImageUrlBuilder for each row.
     */
    private boolean highDensity = true;
    /**
     * Holds just the placeholder text. populateSpinner always puts it at spinner index 0, and puts
     * it there alone when given this array itself.
     */
    private String[] sizeOptions;

    /**
     * Read by bindBuyAllButton. updateBuyAllState, isAllSelected and the spinner listener change
     * it, then refresh the whole list.
     */
    private boolean buyAllEnabled = false;

    public ShopTheLookRecyclerAdapter(Context context, ShopTheLookNavigator navigator, String title, List<Product2> products) {
        this.context = context;
        this.navigator = navigator;
        this.title = title;
        this.products = products;


        if (context != null) {
            sizeOptions = new String[]{context.getString(R.string.shop_the_look_spinner_default)};
        }


        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            highDensity = false;
        }
    }

    /**
     * Colour and clickability follow buyAllEnabled, so the row must be rebound through
     * notifyDataSetChanged after the flag changes.
     */
    private void bindBuyAllButton(BuyAllViewHolder holder) {

        int colour = 0;

        if(buyAllEnabled) {
            colour = ContextCompat.getColor(context, R.color.primaryCTA);
            holder.buyAllButton.setClickable(true);
            holder.buyAllButton.setEnabled(true);
        } else {
            colour = ContextCompat.getColor(context, R.color.grey_disabled);
            holder.buyAllButton.setClickable(false);
            holder.buyAllButton.setEnabled(false);
        }

        holder.buyAllButton.setBackgroundColor(colour);

        holder.buyAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click rechecks the selection through isAllSelected before anything is added.
                onBuyAllClick();
            }
        });
    }

    /**
     * The title string is used as the header image URL. This adapter is the load callback, so a
     * failed load reaches onLoadComplete; a null or empty title leaves the image unset.
     */
    private void bindHeader(HeaderViewHolder holder) {

        if (title != null) {
            if(!title.isEmpty()) {
                ImageLoader.loadImageWithCallback(context, title, holder.headerImage, this);
            }
        }
    }

    /**
     * Binds product number position (adapter position minus one): its image, name, price, size
     * spinner and click handlers.
     */
    private void bindListItem(final ListItemViewHolder holder, final int position) {
        final Product2 product = products.get(position);

        String imageLabel = "";
        try {
            // The resized main image is turned into JSON with Gson and read back as a JSONObject
            // for ImageUrlBuilder; a JSON error is recorded and no URL is computed.
            String json = GsonInstrumentation.toJson(new Gson(), product.getResizedMainImage());
            JSONObject jsonObject = new JSONObject(json);
            ImageUrlBuilder urlBuilder = new ImageUrlBuilder(jsonObject, highDensity);
            imageLabel = urlBuilder.getUrl();
        } catch (JSONException e) {
            AppUtils.recordException2(e, true);
        }
        // The helper caches one URL per product: the first value computed for a position is stored
        // and reused on later binds. The helper's array must have an entry for every product
        // position.
        String[] cachedLabels = getCachedLabels();
        if (cachedLabels != null) {
            if (cachedLabels[position] != null) {
                imageLabel = cachedLabels[position];
            } else {
                cachedLabels[position] = imageLabel;
            }
        }

        // With a null or empty URL, nothing is loaded and the holder's stored string is left as it
        // was.
        if (imageLabel != null) {
            if(!imageLabel.isEmpty()) {
                holder.setSelectedSize(imageLabel);
                ImageLoader.loadContextImage(context, imageLabel, holder.image);
            }
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openProductDetail(product.getSku());
            }
        });

        holder.name.setText(product.getName());

        String formattedPrice = PriceFormatter.format(context, product.getPrice().getAmount(), product.getPrice().getCurrency(), false, Locale.getDefault());

        holder.price.setText(formattedPrice);

        bindSizeSpinner(holder, products.get(position), position);

        // Listeners are reassigned on every bind, so a recycled row acts on the product it now
        // shows.
        holder.addToBasketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddToBasket(holder, position);
            }
        });

        holder.wishlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.toggleWishlist(position, product.getSku());
            }
        });
    }

    /**
     * Sets up the size spinner for one product: fills it with the placeholder plus size names,
     * restores the saved selection and, if the row is flagged as pending, opens it automatically.
     */
    private void bindSizeSpinner(final ListItemViewHolder holder, Product2 product, final int position) {

        holder.sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {

                // Index 0 is the placeholder, so a real size maps to sorted option
                // selectedPosition - 1; picking index 2 saves option 1's name. A placeholder-only
                // spinner has a single entry, so this branch is reached only after real sizes are
                // in the spinner.
                if (selectedPosition > 0 && products != null) {
                    markItemSelected(position);
                    saveSelectedPosition(position, selectedPosition);
                    saveSelectedSize(position, products.get(position).getSortedOptions().get(selectedPosition - 1).getName());
                    holder.setSelectedPosition(selectedPosition);
                    // The saves run before this call, so this product's selected flag is already
                    // true when every flag is checked.
                    updateBuyAllState(holder.getSizeSpinner());
                } else {
                    // Choosing the placeholder disables buy-all and rebinds every row, including
                    // the button.
                    buyAllEnabled = false;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        List<SortedOption> sortedOptions = products.get(position).getSortedOptions();
        // The helper's getInStock array serves as per-row pending flags: set on touch, read by
        // isPendingSelect, and cleared after the spinner auto-opens.
        boolean[] stockFlags = ShopTheLookHelper.getInstance().getInStock();

        if(products.get(position).getSortedOptions() == null ) {

            // Without sizes, the first touch-down flags the row and calls
            // navigator.onSpinnerTouched with the product SKU. Returning false lets the spinner
            // handle the touch as usual, and the bounds check skips rows beyond the flag array.
            holder.sizeSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if(products.get(position).getSortedOptions() == null) {
                            if (stockFlags != null && stockFlags.length > position) {
                                stockFlags[position] = true;
                                navigator.onSpinnerTouched(position, product.getSku(), holder.getSelectedSize());

                                holder.getSizeSpinner().setFocusable(true);
                                holder.getSizeSpinner().setFocusableInTouchMode(true);
                                holder.getSizeSpinner().clearFocus();

                            }
                        }
                    }

                    return false;
                }
            });

            // The placeholder adapter is set only when the spinner has none or an empty one, so a
            // recycled spinner that already has entries keeps them here.
            if(holder.sizeSpinner.getAdapter() == null) {
                populateSpinner(holder, sizeOptions);
            } else if(holder.sizeSpinner.getAdapter().getCount() < 1) {
                populateSpinner(holder, sizeOptions);
            }
        } else {

            int numberOfSizes = sortedOptions.size();

            // An empty options list leaves whatever adapter the spinner already has.
            if (!sortedOptions.isEmpty()) {

                String[] sizeNames = new String[numberOfSizes];
                String[] sizeLabels = new String[numberOfSizes];
                boolean[] stockStatuses = new boolean[numberOfSizes];

                for (int i = 0; i < numberOfSizes; i++) {
                    sizeNames[i] = sortedOptions.get(i).getName();
                    sizeLabels[i] = sortedOptions.get(i).getSortedOptionsProduct().getSku();
                    stockStatuses[i] = sortedOptions.get(i).getSortedOptionsProduct().getStockStatus().equalsIgnoreCase("IN STOCK");
                }

                // populateSpinner reads sizeNames[0], which the isEmpty check above guarantees
                // exists.
                populateSpinner(holder, sizeNames);
            }
        }

        // Restores the spinner index saved in the helper's quantity slot for this product; zero or
        // less shows the placeholder.
        if(getSavedPosition(position) > 0 ) {
            holder.sizeSpinner.setSelection(getSavedPosition(position));
        } else {
            holder.sizeSpinner.setSelection(0);
        }

        // The pending flag is cleared after scheduling, so the spinner opens once per touch rather
        // than on every later bind.
        if(isPendingSelect(position)) {
            autoOpenSpinner(holder);

            stockFlags[position] = false;
        }
    }

    /**
     * True when this product's spinner was touched before its sizes arrived.
     */
    private boolean isPendingSelect(int position) {
        return ShopTheLookHelper.getInstance().getInStock()[position];
    }

    /**
     * With the placeholder chosen, buy-all is off. Otherwise it is on only when every helper
     * selected flag is true, and an empty flag array also turns it on. Each path refreshes the
     * whole list so the button rebinds.
     */
    private void updateBuyAllState(Spinner spinner) {
        if(spinner.getSelectedItemPosition() == 0) {
            buyAllEnabled = false;
            notifyDataSetChanged();
        } else {
            boolean[] selectedFlags = ShopTheLookHelper.getInstance().getSelected();

            for(int i = 0; i < selectedFlags.length; i++) {
                if(selectedFlags[i] == false) {
                    buyAllEnabled = false;
                    notifyDataSetChanged();
                    return;
                }
            }

            buyAllEnabled = true;
            notifyDataSetChanged();
        }
    }

    private RecyclerView.ViewHolder createBuyAllViewHolder(ViewGroup parent) {
        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_the_look_buy_all_button, parent, false);
        BuyAllViewHolder holder = new BuyAllViewHolder(layout, context);
        return holder;
    }

    private RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_the_look_header, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(layout, context);
        return holder;
    }

    private RecyclerView.ViewHolder createListItemViewHolder(ViewGroup parent) {
        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_the_look_list_item, parent, false);
        ListItemViewHolder holder = new ListItemViewHolder(layout, context, parent);
        holder.getImage().setTag(com.scotts.menswear.R.id.image, "unpopulated");
        return holder;
    }

    public class BuyAllViewHolder extends RecyclerView.ViewHolder {
        public CustomButton buyAllButton;

        public BuyAllViewHolder(View v, Context c) {
            super(v);

            buyAllButton = (CustomButton) v.findViewById(R.id.buy_all_button);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView headerImage;

        public HeaderViewHolder(View v, Context c) {
            super(v);

            headerImage = (ImageView) v.findViewById(R.id.header_image);
        }

    }

    /**
     * Holds one product row's views plus the string and spinner index last recorded for it. Both
     * belong to the view, unlike the helper's per-product arrays.
     */
    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private CustomTextView name;
        private CustomTextView price;
        private Spinner sizeSpinner;
        private ImageButton wishlistButton;
        private CustomButton addToBasketButton;
        private String selectedSize;
        private int selectedPosition = -1;


        ViewGroup parent;

        public ListItemViewHolder(View v, Context c, ViewGroup parent) {
            super(v);

            image = (ImageView) v.findViewById(com.scotts.menswear.R.id.image);
            name = (CustomTextView) v.findViewById(R.id.name);
            price = (CustomTextView) v.findViewById(R.id.price);
            wishlistButton = (ImageButton) v.findViewById(R.id.wishlist_button);
            sizeSpinner = (Spinner) v.findViewById(R.id.size_spinner);
            addToBasketButton = (CustomButton) v.findViewById(R.id.add_to_basket_button);
            this.parent = parent;
        }

        public ImageView getImage() {
            return image;
        }

        public String getSelectedSize() {
            return selectedSize;
        }

        public Spinner getSizeSpinner() {
            return sizeSpinner;
        }

        public void setSelectedSize(String selectedSize) {
            this.selectedSize = selectedSize;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Per-product image URL cache, kept by the helper under its item-names accessor.
     */
    private String[] getCachedLabels() {
        return ShopTheLookHelper.getInstance().getItemNames();
    }


   /**
    * Spinner index saved per product in the helper's quantity slot.
    */
   private int getSavedPosition(int index) {
        return ShopTheLookHelper.getInstance().getQuantity(index);
    }


    private void autoOpenSpinner(final ListItemViewHolder holder) {
        // The Handler binds to the calling thread's Looper, which is the main thread when called
        // during binding, so performClick runs there even though the posting happens on a new
        // thread.
        final Handler handler = new Handler();

        Thread openThread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if(holder != null) {
                            holder.getSizeSpinner().performClick();
                        }
                    }
                }, 650);
            }
        });

        openThread.start();
    }

    /**
     * Builds an adapter holding the placeholder followed by sizeNames, or the placeholder alone
     * when sizeNames starts with it (as when sizeOptions is passed). The adapter is replaced only
     * when the spinner has at most one entry, a different size count, or different names, so an
     * unchanged list keeps the user's selection. Example: a spinner holding placeholder, S, M and
     * given {S, M} has count 3, 3 - 1 == 2 and matching names, so it is kept.
     */
    private void populateSpinner(ListItemViewHolder holder, String[] sizeNames) {

            int currentSpinnerCount = -1;

            if(holder.getSizeSpinner().getAdapter() != null) {
                currentSpinnerCount = holder.getSizeSpinner().getAdapter().getCount();
            }

            // The conditions are checked left to right, so spinnerHasNames runs only once the
            // count already matches, and its lookups stay in range.
            if(currentSpinnerCount <= 1 || ((currentSpinnerCount - 1) !=sizeNames.length) || !spinnerHasNames(holder.getSizeSpinner(), sizeNames)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(sizeOptions[0]);

                if(!sizeNames[0].equals(sizeOptions[0])) {
                    for(int i = 0; i < sizeNames.length; i++) {
                        list.add(sizeNames[i]);
                    }
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.shop_the_look_spinner_list_item, list);

                dataAdapter.setDropDownViewResource(R.layout.shop_the_look_spinner_list_item_drop_down);

                holder.sizeSpinner.setAdapter(dataAdapter);
            }
    }

    /**
     * Compares each name with the adapter entry one place later, skipping the placeholder at index
     * 0.
     */
    private boolean spinnerHasNames(Spinner spinner, String[] sizeNames) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < sizeNames.length; i++) {
            if (!sizeNames[i].equals(adapter.getItem(i + 1))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds everything only when isAllSelected confirms each product has a size; isAllSelected also
     * refreshes the button state.
     */
    private void onBuyAllClick() {
        if(isAllSelected()) {
            navigator.addAllToBasket();
        }
    }

    private void markItemSelected(int position) {
        // The helper array must have an entry for this product position.
        ShopTheLookHelper.getInstance().getSelected()[position] = true;
    }

    /**
     * The helper's quantity slot stores the spinner index, which getSavedPosition later restores.
     */
    private void saveSelectedPosition(int position, int selectedPosition) {
        ShopTheLookHelper.getInstance().setQuantity(position, selectedPosition);
    }

    private void saveSelectedSize(int position, String size) {
        // Stores the chosen size name under the helper's item id for this product.
        ShopTheLookHelper.getInstance().setItemId(position, size);
    }

    @Override
    public void onLoadComplete(boolean success) {
        if (!success) {
            navigator.showLoadError();
        }
    }

    @Override
    public int getItemCount() {
        // With three products the count is 5: header at 0, products at 1 to 3, and the button at
        // 4.
        return products.size() + 2; /* Header + Button */
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            /* Header */
            return 0;
        } else if(position == products.size() + 1) {
            /* Buy All Button */
            return 2;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Product rows are shifted by one because the header takes position 0.
        if(position == 0) {
            /* Bind Header */
            bindHeader((HeaderViewHolder)holder);
        } else if(position == products.size() + 1) {
            /* Bind Buy All Button */
            bindBuyAllButton((BuyAllViewHolder)holder);
        } else {
            /* Bind Item */
            bindListItem((ListItemViewHolder)holder, position - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 0 for the header, 1 for a product row, 2 for
        // the buy-all button.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 0:
            viewHolder = createHeaderViewHolder(parent);
                break;
            case 1:
                viewHolder = createListItemViewHolder(parent);
                break;
            case 2:
                viewHolder = createBuyAllViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    /**
     * Returns false for an empty flag array and whenever any product is unselected. Each non-empty
     * check also updates buyAllEnabled and refreshes the list.
     */
    boolean isAllSelected() {
        boolean[] selectedFlags = ShopTheLookHelper.getInstance().getSelected();

        if(selectedFlags.length == 0) {
            return false;
        }

        for(int i = 0; i < selectedFlags.length; i++) {
            if(selectedFlags[i] == false) {
                buyAllEnabled = false;
                notifyDataSetChanged();
                return false;
            }
        }

        buyAllEnabled = true;
        notifyDataSetChanged();

        return true;
    }

    /**
     * Adds the chosen size of one product to the basket. Spinner index 0 (the placeholder) does
     * nothing; otherwise the index minus one selects the sorted option, so spinner index 3 picks
     * option 2.
     */
    public void onAddToBasket(ListItemViewHolder holder, int position) {

        int spinnerPosition = holder.sizeSpinner.getSelectedItemPosition();

        if(spinnerPosition > 0) {
            spinnerPosition--;

            List<SortedOption> sortedOptions = products.get(position).getSortedOptions();

            // Sizes are not loaded yet, so the user is asked to select a size.
            if(sortedOptions == null) {
                String error = context.getString(R.string.shop_the_look_please_select_size);
                navigator.showMessage(error);
            } else {

                int numberOfSizes = sortedOptions.size();

                if(!sortedOptions.isEmpty()) {

                    String[] sizeNames = new String[numberOfSizes];
                    String[] sizeLabels = new String[numberOfSizes];
                    boolean[] stockStatuses = new boolean[numberOfSizes];

                    for(int i = 0; i < numberOfSizes; i++) {
                        sizeNames[i] = sortedOptions.get(i).getName();
                        sizeLabels[i] = sortedOptions.get(i).getSortedOptionsProduct().getSku();
                        // The stock status matches "IN STOCK" ignoring case; any other status
                        // counts as out of stock.
                        stockStatuses[i] = sortedOptions.get(i).getSortedOptionsProduct().getStockStatus().equalsIgnoreCase("IN STOCK");
                    }

                    if(stockStatuses[spinnerPosition]) {
                        // The basket receives the size option's own SKU, not the parent product's.
                        String size = sizeLabels[spinnerPosition];
                        navigator.addToBasket(size);


                    } else {
                        navigator.showMessage(context.getString(R.string.item_out_of_stock));
                    }

                }
            }
        }
    }

}
