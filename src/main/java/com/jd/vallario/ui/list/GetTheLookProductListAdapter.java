/*
 * Binds each product of a "Get the look" set into a recycled row with image, name, price, a size
 * spinner and basket and wishlist buttons. On each bind, the row's views are filled, the spinner
 * is rebuilt from the product's sorted options, and click handlers are attached that report to the
 * ProductActionListener passed in. A size chosen by text is mapped back to a SKU through
 * findSizeCode, which the basket, the spinner and the wishlist paths all share. The wishlist
 * button opens one MaterialSizeDialog, kept in an adapter-wide field, whose size choice flows into
 * saveWishListItem. That method either stores the item in the on-device list or sends the group's
 * full product list to the remote wishlist.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import attributes.ProductAttributes;
import app.product.model.Product2;
import app.product.model.SortedOption;
import config.SessionInfo;
import app.mesh.FasciaConfig2;
import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import listeners.ProductActionListener;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import pricing.PriceFormatter;
import catalog.query.ProductQuery;
import settings.AppSettings;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListMessageListener;
import app.search2.WishListRemote;
import app.wishlist.Wishlist2;
import app.wishlist.WishlistRequest;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * GetTheLookProductListAdapter is used to display a list of product details when user click with "Get the look"
 */
public class GetTheLookProductListAdapter extends RecyclerView.Adapter<GetTheLookProductListAdapter.GetTheLookListItemHolder> {

    /**
     * Backing list read by position; the adapter keeps the caller's list as given, so getItemCount
     * and onBindViewHolder see later changes to it.
     */
    private List<Product2> products = null;
    /**
     * Reassigned on every bind, so it only ever holds the builder for the row bound most recently.
     */
    private ImageUrlBuilder productImage;
    private boolean highResolution = true;
    /**
     * Shared by all rows, so at most one wishlist dialog is open at a time; it is set when a
     * dialog is built and cleared to null by the dismiss callback.
     */
    MaterialSizeDialog sizeDialog;
    Context context;
    /**
     * Repository over the wishlist cache and remote store, opened with the on-device list name;
     * saveWishListItem reads and updates wishlists through it.
     */
    private SearchRepository wishList;
    private ProductActionListener listener;
    /**
     * Written when the spinner resolves a size; the basket click does not read it and resolves the
     * size again from the spinner text.
     */
    private String selectedSize;

    public GetTheLookProductListAdapter(Context context, List<Product2> products, ProductActionListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        // Screens at or below DENSITY_HIGH (240 dpi) get low-resolution image URLs; a 320 dpi
        // device keeps highResolution true.
        int densityDPI = this.context.getResources().getDisplayMetrics().densityDpi;
        if (densityDPI <= DisplayMetrics.DENSITY_HIGH) {
            highResolution = false;
        }
        wishList = SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context), context.getResources().getString(R.string.wish_list_on_device_name));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(GetTheLookListItemHolder holder, int position) {
        // Setting data to view for different positions
        final Product2 product = products.get(position);

        // The URL comes from the resized main image and the density flag; when build returns null
        // the image view is left untouched.
        productImage = new ImageUrlBuilder(product.getResizedMainImage(), highResolution, false);

        this.context.getResources().getDisplayMetrics();
        String imageUrl  = productImage.build();
        if (imageUrl != null) {
            ImageLoader.loadContextImage(this.context, imageUrl, holder.image);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the image passes only the product's SKU to the listener, which decides
                // what to open.
                listener.onProductSelected(product.getSku());
            }
        });

        // Setting product name
        holder.name.setText(product.getName());

        // Setting price
        if (product.isDiscounted()) {
            // Discounted products show the previous price struck through in the main price view
            // and the current price in the separate sale view.
            holder.price.setText(PriceFormatter.format(context, product.getPreviousPrice().getAmount(), product.getPreviousPrice().getCurrency(), false, Locale.getDefault()));
            //Paint flags that should be applied to the TextView
            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.salePrice.setText(PriceFormatter.format(context, product.getPrice().getAmount(), product.getPrice().getCurrency(), false, Locale.getDefault()));
            holder.salePrice.setVisibility(View.VISIBLE);
        } else {
            // Clearing the paint flags matters because holders are recycled: a row that last
            // showed a discounted product would otherwise keep the strike-through.
            holder.price.setPaintFlags(0);
            holder.price.setText(PriceFormatter.format(context, product.getPrice().getAmount(), product.getPrice().getCurrency(), false, Locale.getDefault()));
            holder.salePrice.setVisibility(View.GONE);
        }


        // Create size drop down
        final List<String> sizeList = new ArrayList<>();
        // sizes feeds the spinner and sizeList feeds the wishlist dialog; only sizes gets the
        // prompt entry.
        List<SortedOption> sortedOptions = product.getSortedOptions();
        final String[] sizes;
        int i = 0;
        // A single option is shown on its own with no prompt. For options S, M and L, sizes
        // becomes [prompt, S, M, L] while sizeList is [S, M, L], so spinner index 2 is M but
        // dialog index 1 is M. With no options, sizes holds only the prompt.
        if (sortedOptions.size() == 1) {
            sizes = new String[1];
            // The assignment fills sizes[0] and adds the same name to sizeList in one step.
            sizeList.add(sizes[i] = sortedOptions.get(0).getName());
        } else {
            sizes = new String[sortedOptions.size() + 1];
            sizes[i++] = context.getResources().getString(R.string.product_size_select_button_text);
            for (SortedOption sortedOption : sortedOptions) {
                sizeList.add(sizes[i++] = sortedOption.getName());
            }
        }
        ArrayAdapter<String> sizeAdapter = new ArrayAdapter<>(this.context,
                R.layout.option_spinner_list_item, sizes);
        sizeAdapter.setDropDownViewResource(R.layout.option_spinner_list_item_drop_down);
        holder.sizeSpinner.setAdapter(sizeAdapter);
        // Resetting to index 0 keeps a recycled spinner from carrying over a selection made for
        // another product.
        holder.sizeSpinner.setSelection(0);
        holder.sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 means the only real size when the spinner holds one entry, and the
                // prompt when it holds more.
                if (position == 0) {
                    // A one-entry spinner has nothing to choose, so its single size is resolved
                    // and the basket button enabled right away.
                    if (parent.getCount() == 1) {
                        String size = parent.getSelectedItem().toString();
                        selectedSize = findSizeCode(size, product);
                        holder.basketButton.setEnabled(true);
                        holder.basketButton.setBackgroundColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_background_colour));
                        holder.basketButton.setTextColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_text_colour));
                    } else {//when select size is index 0
                        // The prompt is selected, so the basket is disabled and shown in its
                        // disabled colours until a real size is picked.
                        holder.basketButton.setEnabled(false);
                        holder.basketButton.setBackgroundColor(context.getResources().getColor(R.color.product_detail_basket_button_background_colour));
                        holder.basketButton.setTextColor(context.getResources().getColor(R.color.product_detail_basket_button_text_colour));
                    }
                } else {
                    // Any real size index enables the basket; selectedSize is updated only when
                    // the event comes from this row's own spinner.
                    if (parent == holder.sizeSpinner) {
                        String size = parent.getSelectedItem().toString();
                        selectedSize = findSizeCode(size, product);
                    }
                    holder.basketButton.setEnabled(true);
                    holder.basketButton.setBackgroundColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_background_colour));
                    holder.basketButton.setTextColor(context.getResources().getColor(R.color.product_detail_basket_button_enabled_text_colour));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // User clicked on Add to bag
        holder.basketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.basketButton.isEnabled()) {
                    // The SKU is looked up from the text showing in the spinner at click time.
                    // findSizeCode yields null if no option name matches.
                    listener.addToBasket(context, findSizeCode(holder.sizeSpinner.getSelectedItem().toString(), product), product);
                }
            }
        });

        //User clicked to save to wish list
        holder.wishlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built only while no dialog is held; while one is open, further
                // taps return without effect.
                if (!AppSettings.isValid(sizeDialog) && sizeDialog == null) {
                    // Set the string array for wishlist sizes
                    final String[] sizes = new String[sizeList.size()];
                    for (int i = 0; i < sizeList.size(); i++) {
                        sizes[i] = sizeList.get(i);
                    }
                    // Create MaterialSizeDialog
                    sizeDialog = new MaterialSizeDialogBuilder()
                            .setContext(context)
                            .setMode(1)
                            .setRevealX(0)
                            .setRevealY(0)
                            .setStartX(0)
                            .setStartY(0)
                            .setSubtitle(product.getPrice().getAmount())
                            .setTitle(product.getName())
                            .setDetailText(product.getPrice().getCurrency())
                            .setSizes(sizes)
                            .setProduct(product)
                            .setWishLists(SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context), context.getResources().getString(R.string.wish_list_on_device_name))
                                    .getCachedFacets(context, context.getResources().getString(R.string.wish_list_on_device_name)))
                            .setSizeSelectedListener(new MaterialSizeDialog.SizeSelectedListener() {
                                @Override
                                public void onSizeSelected(int chosenSizeIndex, String nameOrId) {
                                    // Only the index and the chosen wishlist name or id come back
                                    // from the dialog; the sizes array from this bind is captured
                                    // so the index can be turned back into a size name.
                                    saveWishListItem(sizes, chosenSizeIndex, nameOrId, product);
                                }
                            }).build((DialogInterface dialog) -> onDialogDismissed(dialog));
                    // The string is the tag the dialog is shown under.
                    sizeDialog.show("Wishlist dialog");
                } else {
                    return;
                }
            }

            // Clearing the field on dismiss lets the next wishlist tap build a fresh dialog.
            private void onDialogDismissed(DialogInterface dialog) {
                sizeDialog = null;
            }

        });
    }

    /**
     * Used to identify the selected wish list item and applies the selected wish list group Id as parent
     */
    final void saveWishListItem(String[] sizes, int chosenSizeIndex, String nameOrId, Product2 product) {
        // chosenSizeIndex must be a valid index into the prompt-free sizes array; the SKU is
        // resolved from that size's name.
        String sku = findSizeCode(sizes[chosenSizeIndex], product);
        ProductQuery query = new ProductQuery(sku, product.getName(), sizes[chosenSizeIndex], product.getPrice().getCurrency(), product.getPrice().getAmount(),
                product.getResizedMainImage(), ProductAttributes.extract(product), product.getBrandName());
        // A null nameOrId targets the on-device list: an item already cached only triggers the
        // "existing" message; otherwise it is added under the device list name and "saved" is
        // shown. The dialog is closed either way.
        if (nameOrId == null) {
            if (wishList.isCached(query)) {
                Toast.makeText(context, context.getResources().getText(R.string.product_detail_wish_list_existing), Toast.LENGTH_SHORT).show();
            } else {
                wishList.reloadPage(context, query, context.getResources().getString(R.string.wish_list_on_device_name), true);
                Toast.makeText(context, context.getResources().getText(R.string.product_detail_wish_list_saved), Toast.LENGTH_SHORT).show();
            }
            // This branch closes the dialog at once, because the local save does not wait for a
            // callback here.
            sizeDialog.dismiss(true);
        } else {
            // Remote path: the request must carry the whole product list for the group, because it
            // is sent for the group named by nameOrId.
            Wishlist2 cachedWishList = wishList.findGroup(nameOrId);
            String storeId = FasciaConfig2.getInstance().getStoreId();
            String apiVersion = SessionInfo.getInstance().getApiVersion();
            WishlistRequest.ProductEntry productEntry;
            WishlistRequest.ProductSku productSku;
            WishlistRequest wishlistRequest = new WishlistRequest();
            List<WishlistRequest.ProductEntry> modifiedProducts = new ArrayList<>();
            // Each existing SKU is copied into a new entry and the chosen SKU is appended last, so
            // a group holding A and B is sent as [A, B, new]. If the group is not found or has no
            // product list, the request is sent with none of these fields set.
            if(cachedWishList!=null && cachedWishList.getProducts() !=null) {
                for (int j = 0; j < cachedWishList.getProducts().size(); j++) {
                    productEntry = new WishlistRequest.ProductEntry();
                    productSku = new WishlistRequest.ProductSku();
                    productSku.setSku(cachedWishList.getProducts().get(j).getProduct().getSku());
                    productEntry.setProduct(productSku);
                    modifiedProducts.add(productEntry);
                    // These group fields are set again on each loop pass with the same values, so
                    // only the final state counts.
                    wishlistRequest.setProducts(modifiedProducts);
                    wishlistRequest.setPublic(cachedWishList.getIsPublic());
                    wishlistRequest.setLabel(cachedWishList.getName());
                    wishlistRequest.setType("customer");
                }
                productEntry = new WishlistRequest.ProductEntry();
                productSku = new WishlistRequest.ProductSku();
                productSku.setSku(sku);
                productEntry.setProduct(productSku);
                modifiedProducts.add(productEntry);
                // Update the all products in current wish list requests
                wishlistRequest.setProducts(modifiedProducts);
            }
            // The loading indicator stays up until one of the two callbacks hides it.
            sizeDialog.setLoadingVisible(true);
            // The customer id from the session provider is passed as the session argument of the
            // group update.
            String sessionId = ServiceFactory.createSessionProvider().getCustomerId(context);
            AppNetworkStatus appNetworkStatus = new AppNetworkStatus(context);
            wishList.refreshGroupValues(appNetworkStatus, wishlistRequest, nameOrId, storeId, sessionId, apiVersion,
                    new WishListMessageListener() {
                        @Override
                        public void onMessage(String result) {
                            sizeDialog.setLoadingVisible(false);
                            sizeDialog.dismiss(true);
                            Toast.makeText(context, context.getResources().getString(R.string.product_detail_wish_list_saved), Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onError(int code) {
                            sizeDialog.setLoadingVisible(false);
                            sizeDialog.dismiss(true);
                            Toast.makeText(context, context.getResources().getString(R.string.product_detail_wish_list_failed), Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Find the product SKU based on the selected product size
     */
    private String findSizeCode(String size, Product2 product) {
        // Options are scanned in order and the first name that matches the size without regard to
        // case wins; its product's SKU is returned.
        List<SortedOption> options = product.getSortedOptions();
        for (int j = 0; j < options.size(); j++) {
            SortedOption option = options.get(j);
            if (option.getName().equalsIgnoreCase(size)) {
                return option.getSortedOptionsProduct().getSku();
            }
        }
        // No match gives null, for example when the prompt text or an unknown size is passed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id follows the slot and not the product in it.
        return position;
    }

    @Override
    public GetTheLookListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because the RecyclerView adds each view
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.get_the_look_product_list_item, parent, false);
        return new GetTheLookListItemHolder(view);
    }

    // View holder for list item
    static class GetTheLookListItemHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private CustomTextView name;
        private CustomTextView price;
        private CustomTextView salePrice;
        private Spinner sizeSpinner;
        private CustomButton basketButton;
        private CustomButton wishlistButton;

        public GetTheLookListItemHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.get_the_look_product_list_item_image);
            name = (CustomTextView) view.findViewById(R.id.get_the_look_product_details_summary_name);
            price = (CustomTextView) view.findViewById(R.id.get_the_look_product_details_summary_price);
            salePrice = (CustomTextView) view.findViewById(R.id.get_the_look_product_details_sale_summary_price);
            sizeSpinner = (Spinner) view.findViewById(R.id.get_the_look_product_detail_size_button);
            basketButton = (CustomButton) view.findViewById(R.id.get_the_look_product_detail_basket_button);
            wishlistButton = (CustomButton) view.findViewById(R.id.get_the_look_product_detail_wishlist_button);
        }
    }
}
