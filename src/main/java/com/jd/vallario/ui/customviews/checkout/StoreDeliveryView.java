/*
 * Runs the collect-in-store section of checkout: a postcode lookup, a list of stores read from the
 * storage ServiceFactory creates, and a closed summary of a saved address. loadStores shows at
 * most six stores at their natural height. setStoresList shows every stored item and sizes the
 * ListView explicitly from the row count and the density set through setDisplayMetrics. The
 * view-more button calls setStoresList(true) and then hides itself, and the summary's edit button
 * reopens the postcode lookup. Callers read a chosen store back by list position through
 * getStoreAt.
 */
package com.jd.vallario.ui.customviews.checkout;

import app.data.model.CustomerAddress;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.jd.vallario.ui.list.StoreSelectionListAdapter;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import app.logging.ServiceFactory;

import java.util.List;

import app.cart.CartRepository3;

import store.StoreInfo;

public class StoreDeliveryView extends FrameLayout {
    private LinearLayout closedContainer;
    private FrameLayout progressContainer;
    private RelativeLayout postcodeLookupContainer;
    private LinearLayout storesListContainer;
    private CustomButton storeLocationButton;
    private CustomButton viewMoreStoresButton;
    private ListView storesList;
    private StoreSelectionListAdapter storesAdapter;

    private DisplayMetrics displayMetrics;

    public StoreDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating into this view must come before the lookups. The view-more listener uses
     * storesAdapter when clicked, so loadStores or setStoresList must have run before that button
     * is clicked.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.store_delivery_view, this);

        this.storesListContainer = (LinearLayout) findViewById(R.id.store_delivery_stores_list_container);
        this.storeLocationButton = (CustomButton) findViewById(R.id.store_delivery_store_location_button);
        this.storesList = (ListView) findViewById(R.id.store_delivery_stores_list);
        this.progressContainer = (FrameLayout) findViewById(R.id.order_details_store_delivery_progress_container);
        this.postcodeLookupContainer = (RelativeLayout) findViewById(R.id.store_delivery_postcode_lookup_container);
        this.viewMoreStoresButton = (CustomButton) findViewById(R.id.store_delivery_view_more_stores_button);
        this.viewMoreStoresButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter is notified first; setStoresList(true) then replaces it with
                // a new adapter over every stored item.
                storesAdapter.notifyDataSetChanged();
                setStoresList(true);
                setViewMoreStoresButtonVisible(false);
            }
        });

        this.closedContainer = (LinearLayout) findViewById(R.id.order_details_store_delivery_closed_container);
    }

    /**
     * position is read from whatever adapter the list currently holds, so it indexes the list as
     * shown, which loadStores may have capped, and it must be below that adapter's count.
     */
    public StoreInfo getStoreAt(int position) {
        ListView listView = this.storesList;
        return (StoreInfo) listView.getAdapter().getItem(position);
    }

    public void showSavedAddress(CustomerAddress address) {
        CustomTextView address1;
        CustomTextView address2;
        CustomTextView savedCounty;
        CustomTextView savedPostcode;
        CustomTextView savedCountry;

        setClosedContainerVisible(true);

        address1 = (CustomTextView) findViewById(R.id.order_details_store_delivery_address_1_saved);
        address2 = (CustomTextView) findViewById(R.id.order_details_store_delivery_address_2_saved);
        CustomTextView savedTown = (CustomTextView) findViewById(R.id.order_details_store_delivery_address_town_saved);
        savedCounty = (CustomTextView) findViewById(R.id.order_details_store_delivery_address_county_saved);
        savedPostcode = (CustomTextView) findViewById(R.id.order_details_store_delivery_address_postcode_saved);
        savedCountry = (CustomTextView) findViewById(R.id.order_details_store_delivery_address_country_saved);

        CustomButton editButton = (CustomButton) findViewById(R.id.order_details_store_delivery_closed_edit_button);
        // Each call sets a new listener, which replaces the earlier one, so repeated calls do not
        // stack handlers.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPostcodeLookupVisible(true);
                setClosedContainerVisible(false);
            }
        });

        address1.setText(address.getAddress1());

        if (!address.getAddress2().equals("") && !address.getAddress2().equals("null")) {
            address2.setText(address.getAddress2());
        } else {
            address2.setVisibility(GONE);
        }

        savedTown.setText(address.getTown());

        if (!address.getCounty().equals("") && !address.getCounty().equals("null")) {
            savedCounty.setText(address.getCounty());
        } else {
            savedCounty.setVisibility(GONE);
        }

        if (!address.getPostcode().equals("") && !address.getPostcode().equals("null")) {
            savedPostcode.setText(address.getPostcode());
        } else {
            savedPostcode.setVisibility(GONE);
        }

        savedCountry.setText(address.getCountry());

        setStoresListContainerVisible(false);
        setPostcodeLookupVisible(false);
    }

    /**
     * Determine whether the closed container (containing the saved address summary)
     * is visible or not.
     *
     * @param visible Determines whether the container is visible or not.
     */
    public void setClosedContainerVisible(boolean visible) {
        if (visible) {
            this.closedContainer.setVisibility(VISIBLE);
        } else {
            this.closedContainer.setVisibility(GONE);
        }
    }

    /**
     * Determine whether the postcode lookup view is visible or not.
     *
     * @param visible Determines whether the view is visible or not.
     */
    public void setPostcodeLookupVisible(boolean visible) {
        if (this.storesListContainer != null) {
            if (visible) {
                this.postcodeLookupContainer.setVisibility(VISIBLE);
            } else {
                this.postcodeLookupContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * For 9 stored items the adapter gets the first 6; for 4 it gets all 4. Unlike setStoresList,
     * this method hides the view-more button and lets the height follow the content.
     */
    public void loadStores() {
        CartRepository3 storage = ServiceFactory.createStorage(getContext());

        List<StoreInfo> items;

        // show at most six stores
        if (storage.getProducts().size() > 6) {
            items = storage.getProducts().subList(0, 6);
        } else {
            items = storage.getProducts();
        }

        this.storesAdapter = new StoreSelectionListAdapter(getContext(), R.layout.store_selection_list_item, items);

        setViewMoreStoresButtonVisible(false);

        this.storesList.setAdapter(this.storesAdapter);
        // WRAP_CONTENT replaces any fixed height that an earlier setStoresList call applied.
        this.storesList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Get the layout wrapping the postcode input.
     *
     * @return The layout wrapping the postcode input.
     */
    public TextInputLayout getPostCodeInputLayout() {
        return findViewById(R.id.postcode_input_layout);
    }

    /**
     * Get the postcode input field.
     *
     * @return The postcode input field.
     */
    public CustomEditText getPostcodeInput() {
        return findViewById(R.id.store_delivery_store_lookup_postcode);
    }

    /**
     * Get the users store delivery location input.
     *
     * @return users store delivery location input.
     */
    public String getStoreDeliveryLocationInputText() {
        // Reads the same field that getPostcodeInput returns and converts its text to a String.
        return ((CustomEditText)findViewById(R.id.store_delivery_store_lookup_postcode)).getText().toString();
    }

    public void setStoresListContainerVisible(boolean visible) {
        if (this.storesListContainer != null) {
            if (visible) {
                this.storesListContainer.setVisibility(VISIBLE);
            } else {
                this.storesListContainer.setVisibility(GONE);
            }
        }
    }

    public void setViewMoreStoresButtonVisible(boolean visible) {
        if (visible) {
            this.viewMoreStoresButton.setVisibility(VISIBLE);
        } else {
            this.viewMoreStoresButton.setVisibility(GONE);
        }
    }

    public void setDisplayMetrics(DisplayMetrics dm) {
        this.displayMetrics = dm;
    }

    public void setStoreDeliveryLocationButtonListener(View.OnClickListener listener) {
        this.storeLocationButton.setOnClickListener(listener);
    }

    public void setStoreDeliveryProgressIndicator(boolean visible) {
        if (visible) {
            this.progressContainer.setVisibility(VISIBLE);
        } else {
            this.progressContainer.setVisibility(GONE);
        }
    }

    public void setStoresForCollectionClickListener(AdapterView.OnItemClickListener listener) {
        this.storesList.setOnItemClickListener(listener);
    }

    /**
     * All three branches build the same adapter over the full list; seeAll and the size only
     * decide whether the view-more button is turned on. The button is shown when there are five or
     * more items and seeAll is false. With fewer than five items its visibility is left as it was.
     */
    public void setStoresList(boolean seeAll) {
        CartRepository3 storage = ServiceFactory.createStorage(getContext());

        List<StoreInfo> items = storage.getProducts();

        if (items.size() < 5) {
            this.storesAdapter = new StoreSelectionListAdapter(getContext(), R.layout.store_selection_list_item, items);
        } else {
            if (seeAll) {
                this.storesAdapter = new StoreSelectionListAdapter(getContext(), R.layout.store_selection_list_item, items);
            } else {
                this.storesAdapter = new StoreSelectionListAdapter(getContext(), R.layout.store_selection_list_item, items);

                setViewMoreStoresButtonVisible(true);
            }
        }

        this.storesList.setAdapter(this.storesAdapter);

        // list height: 61dp per row
        int count = 0;
        // Each row adds the same truncated pixel height: at density 2.0 one row is 122 px, so 4
        // rows give 488 px; at density 1.5 one row is 91 px because 91.5 is cut down.
        // setDisplayMetrics must have run before this loop runs with any rows.
        for (int i = 0; i < this.storesAdapter.getCount(); i++) {
            count += (int) (61.0f * (this.displayMetrics.density));
        }

       storesList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, count));
    }
}
