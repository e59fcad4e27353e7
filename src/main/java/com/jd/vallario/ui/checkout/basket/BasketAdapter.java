/*
 * Binds cart products into a RecyclerView list for the basket and order confirmation screens,
 * optionally framing them with a promo-group header row and a subtotal footer row. getItemCount
 * and getItemViewType decide where the header, footer and item rows sit, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder shifts the position by one when the header is
 * shown, then bindItem fills a row with its image, fulfilment, prices, stock status,
 * personalisation and gift-card details. Clicks on a row's title, image and quantity buttons are
 * turned back into list indices and passed to the listeners given to the constructors. The items
 * list, promo group, learn-more URL and mode flags are adapter-wide state that every row reads.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.image.model.ImageAsset;
import app.image.model.ImageResizing;
import app.image.model.ImageSize;

import cart.model.CartProduct;
import cart.model.Fulfilment2;
import cart.model.InformationPageRef;
import cart.model.OptionValues;

import app.cart2.ProductCustomisation;
import app.cart2.ProductItem;
import app.product.model.Customisation2;

import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import app.mesh.FasciaConfig2;
import config.AppConfig;
import com.vallario.domain.entities.taggstar.SocialProofItem;
import app.util2.AppUtils;
import com.vallario.domain.entities.product.Price;
import pricing.PriceFormatter;
import text.StringUtils;

import com.jd.vallario.ui.taggstar.TaggStarView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * not matched there falls through to the plain item layout.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_ORDER_CONFIRMATION_ITEM = 3;

    private final Context context;
    /**
     * Backing list, indexed by item index rather than adapter position; setItems replaces it
     * without notifying RecyclerView.
     */
    private List<CartProduct> items;
    /**
     * Supplies the header name and the footer prices, so it is read only when showHeaderFooter
     * adds those rows.
     */
    private CartProduct promoGroup;
    /**
     * When true, a header row at position 0 and a footer row at the end are added, so each item's
     * adapter position is its list index plus one.
     */
    private boolean showHeaderFooter = false;
    /**
     * Selects the confirmation item layout (only while showHeaderFooter is false), leaves the
     * quantity buttons without handlers and skips the social-proof tags.
     */
    private boolean orderConfirmation = false;
    /**
     * Only the second constructor sets this; with the other two it stays null and increment or
     * decrement clicks do nothing.
     */
    private QuantityListener quantityListener;
    private final ModalPageListener modalPageListener;
    private final ProductDetailsListener productDetailsListener;
    private BasketAdapterTaggStarDataModel taggStarDataModel;
    /**
     * Read once per created plain-item holder in applyItemFlags to reveal the quantity buttons.
     */
    private final boolean showControls;
    /**
     * Passed unchanged to the quantity listener on every increment or decrement click.
     */
    private int maxQuantity;
    /**
     * One value for the whole adapter: bindItem writes it for any row with a non-default
     * fulfilment information page, so a learn-more click on any row opens whichever URL was stored
     * most recently.
     */
    private String learnMoreUrl;
    /**
     * Only the third constructor sets this; the POPUP value hides the fulfilment and learn-more
     * sections in every row.
     */
    private FullfillmentVisibilityMode fulfillmentMode;

    /**
     * Receives an item index, looks up that product's SKU and hands it to the details listener. An
     * index outside the list, such as one derived from a holder with no adapter position, throws
     * inside the try and is only recorded.
     */
    private final CustomImageOnClickListener itemClickListener = new CustomImageOnClickListener() {
        @Override
        public void onItemClick(int pos) {
            if (productDetailsListener != null) {
                try
                {
                    CartProduct item = items.get(pos);
                    String sku = item.getSKU();
                    productDetailsListener.onProductDetails(sku);
                }
                catch(Exception e){
                    AppUtils.recordException(e, true);
                }
            }
        }
    };

    /**
     * Forwards a plus click with increment set to true. The index is already a list index, and
     * showHeaderFooter and maxQuantity are passed through as they stand at click time.
     */
    private final CustomIncrementOnClickListener incrementListener = new CustomIncrementOnClickListener() {
        @Override
        public void onIncrement(int pos) {
                if (quantityListener != null) {
                    quantityListener.updateQuantity(context,pos,showHeaderFooter,maxQuantity,true);
                }
        }
    };

    /**
     * Same path as the plus click but with increment set to false.
     */
    private final CustomDecrementOnClickListener decrementListener = new CustomDecrementOnClickListener() {
        @Override
        public void onDecrement(int pos) {
            if (quantityListener != null) {
                quantityListener.updateQuantity(context,pos,showHeaderFooter,maxQuantity,false);
            }
        }
    };

    /**
     * One instance serves every row's learn-more button, so it opens the adapter-wide learnMoreUrl
     * rather than a URL tied to the clicked row.
     */
    private final View.OnClickListener modalClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            modalPageListener.openModal(learnMoreUrl);
        }
    };


    /**
     * relativePos is an index into items, already adjusted for the header row when there is one.
     */
    public interface QuantityListener {
        void updateQuantity(Context context, int relativePos, boolean showHeaderFooter, int maxQuantity, boolean increment);
    }

    public interface ModalPageListener {
        void openModal(String url);
    }

    public interface ProductDetailsListener {
        void onProductDetails(String sku);
    }

    /**
     * Order-confirmation constructor. It leaves showHeaderFooter false, so rows map one-to-one to
     * items, and leaves quantityListener, taggStarDataModel and fulfillmentMode null.
     */
    public BasketAdapter(Context context, List<CartProduct> items, CartProduct promoGroup,
                         boolean orderConfirmation,boolean showControls, int maxQuantity,
                         ModalPageListener modalPageListener, ProductDetailsListener productDetailsListener) {
        this.context = context;
        this.items = items;
        this.promoGroup = promoGroup;
        this.orderConfirmation = orderConfirmation;
       this.showControls = showControls;
        this.maxQuantity = maxQuantity;
        this.modalPageListener = modalPageListener;
        this.productDetailsListener = productDetailsListener;
    }

    /**
     * Basket constructor with quantity handling; orderConfirmation stays false and fulfillmentMode
     * stays null, so the fulfilment sections follow each item's own data.
     */
    public BasketAdapter(Context context, List<CartProduct> items, CartProduct promoGroup,
                         boolean showHeaderFooter, boolean showControls, int maxQuantity,
                         QuantityListener quantityListener,
                         ModalPageListener modalPageListener,
                         ProductDetailsListener productDetailsListener,
                         BasketAdapterTaggStarDataModel taggStarDataModel) {
        this.context = context;
        this.items = items;
        this.promoGroup = promoGroup;
        this.showHeaderFooter = showHeaderFooter;
        this.showControls = showControls;
        this.maxQuantity = maxQuantity;
        this.quantityListener = quantityListener;
        this.modalPageListener = modalPageListener;
        this.productDetailsListener = productDetailsListener;
        this.taggStarDataModel = taggStarDataModel;
    }

  /**
   * Like the basket constructor but without a quantity listener, so quantity clicks are dropped;
   * it adds a fulfilment visibility mode.
   */
  public BasketAdapter(Context context, List<CartProduct> items, CartProduct promoGroup,
                         boolean showHeaderFooter, boolean showControls, int maxQuantity,
                         ModalPageListener modalPageListener,
                         ProductDetailsListener productDetailsListener,
                         BasketAdapterTaggStarDataModel taggStarDataModel,FullfillmentVisibilityMode mode) {
        this.context = context;
        this.items = items;
        this.promoGroup = promoGroup;
        this.showHeaderFooter = showHeaderFooter;
        this.showControls = showControls;
        this.maxQuantity = maxQuantity;
        this.modalPageListener = modalPageListener;
        this.productDetailsListener = productDetailsListener;
        this.taggStarDataModel = taggStarDataModel;
        this.fulfillmentMode = mode;
    }

    /**
     * Holder for both item layouts. As an inner class, its click handlers read the adapter's
     * current showHeaderFooter and orderConfirmation values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout itemLayout;
        private final ImageView image;
        private final CustomTextView productTitle;
        private final CustomTextView sizeLabel;
        private final CustomTextView size;
        private final CustomTextView subTotal;
        private final CustomTextView previousTotal;
        private final CustomTextView quantity;
        private final RelativeLayout personalisationContainer;
        private final CustomButton incrementButton;
        private final CustomButton decrementButton;
        private final CustomButton learnMoreButton;
        private final CustomTextView fulfilmentText;
        private final ImageView messageImage;
        private final RelativeLayout fulfilmentContainer;
        private final CustomTextView personalisationSetName;
        private final CustomTextView personalisationSetPrice;
        private final RelativeLayout learnMoreContainer;
        private final CustomTextView oosStatus;
        private final LinearLayout giftCardContainer;
        private final CustomTextView giftCardMethod;
        private final CustomTextView giftCardTo;
        private final CustomTextView giftCardFrom;
        private final CustomTextView giftCardDate;
        private final TaggStarView taggStarView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for any id missing from the inflated layout, which is why
            // bindItem and applyItemFlags null-check some of these views.
            itemLayout = itemView.findViewById(R.id.basket_list_item_layout);
            image = itemView.findViewById(R.id.basket_list_item_image);
            productTitle = itemView.findViewById(R.id.basket_list_item_product_title);
            sizeLabel = itemView.findViewById(R.id.basket_list_item_size_label);
            size = itemView.findViewById(R.id.basket_list_item_size);
            subTotal = itemView.findViewById(R.id.basket_list_item_sub_total);
            previousTotal = itemView.findViewById(R.id.basket_list_item_previous_total);
            quantity = itemView.findViewById(R.id.basket_detail_list_item_quantity);
            personalisationContainer = itemView.findViewById(R.id.basket_list_item_personalisation_container);
            incrementButton = itemView.findViewById(R.id.basket_detail_list_item_increment_quantity_button);
            decrementButton = itemView.findViewById(R.id.basket_detail_list_item_decrement_quantity_button);
            learnMoreButton = itemView.findViewById(R.id.learnMoreBtn);
            fulfilmentText = itemView.findViewById(R.id.basket_list_item_fulfilment);
            messageImage = itemView.findViewById(R.id.basket_message_image);
            fulfilmentContainer = itemView.findViewById(R.id.fulfilment_container);
            personalisationSetName = itemView.findViewById(R.id.personalisation_set_name);
            personalisationSetPrice = itemView.findViewById(R.id.personalisation_set_price);
            learnMoreContainer = itemView.findViewById(R.id.learn_more_container);
            oosStatus = itemView.findViewById(R.id.basket_item_oos_status);
            giftCardContainer = itemView.findViewById(R.id.basket_list_item_giftcard_personalisation_container);
            giftCardMethod = itemView.findViewById(R.id.giftcard_personalisation_method_text);
            giftCardTo = itemView.findViewById(R.id.giftcard_personalisation_to_text);
            giftCardFrom = itemView.findViewById(R.id.giftcard_personalisation_from_text);
            giftCardDate = itemView.findViewById(R.id.giftcard_personalisation_date_text);
            taggStarView = itemView.findViewById(R.id.tagg_view);

            // Handlers are attached once at creation and resolve the row at click time through
            // getAdapterPosition, so they stay correct when the holder is recycled for another
            // product.
            bindItemClickListeners(itemClickListener);

            // In order confirmation the plus and minus buttons get no click handlers.
            if(!orderConfirmation){
                bindIncrementListener(incrementListener);
                bindDecrementListener(decrementListener);
            }
        }

        private void onTitleClicked(CustomImageOnClickListener itemClickListener, View view) {
            // Converts the adapter position to an item index: with the header shown, adapter
            // position 3 becomes item 2; without it, position 3 stays 3.
            itemClickListener.onItemClick(showHeaderFooter ? getAdapterPosition() - 1 : getAdapterPosition());
        }

        private void onImageClicked(CustomImageOnClickListener itemClickListener, View view) {
            itemClickListener.onItemClick(showHeaderFooter ? getAdapterPosition() - 1 : getAdapterPosition());
        }

        /**
         * Same conversion as the title and image clicks. getAdapterPosition returns -1 for a
         * holder detached from the adapter, which gives -1 or -2 here.
         */
        private void onDecrementClicked(CustomDecrementOnClickListener decrementClickListener, View view) {
            decrementClickListener.onDecrement(showHeaderFooter ? getAdapterPosition() - 1 : getAdapterPosition());
        }

        private void onIncrementClicked(CustomIncrementOnClickListener incrementClickListener, View view) {
            incrementClickListener.onIncrement(showHeaderFooter ? getAdapterPosition() - 1 : getAdapterPosition());
        }

        private void bindItemClickListeners(CustomImageOnClickListener itemClickListener) {
            productTitle.setOnClickListener((view) -> onTitleClicked(itemClickListener, view));
            image.setOnClickListener((view) -> onImageClicked(itemClickListener, view));
        }

        private void bindDecrementListener(CustomDecrementOnClickListener decrementClickListener) {
            decrementButton.setOnClickListener((view)-> onDecrementClicked(decrementClickListener, view));
        }

        private void bindIncrementListener(CustomIncrementOnClickListener incrementClickListener) {
            incrementButton.setOnClickListener((view)-> onIncrementClicked(incrementClickListener, view));
        }
    }

    /**
     * Header row that shows only the promo group's name.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        CustomTextView promoTitle;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            promoTitle = itemView.findViewById(R.id.promo_group_title);
        }
    }

    /**
     * Footer row with the promo group's struck-through previous price and its subtotal.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        CustomTextView previousPrice;
        CustomTextView subtotal;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            previousPrice = itemView.findViewById(R.id.previous_price);
            subtotal = itemView.findViewById(R.id.subtotal);
        }
    }

    /**
     * Example: three items with header and footer gives five rows; without them it gives three.
     */
    @Override
    public int getItemCount() {
        if(showHeaderFooter){
            return items.size() + 2;
        }else {
            return items.size();
        }
    }

    /**
     * With header and footer and three items: 0 is the header, 1 to 3 are items and 4
     * (items.size() + 1) is the footer. The confirmation type is used only when header and footer
     * are off, so an adapter with both flags set still uses the plain item layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(showHeaderFooter) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (position == items.size() + 1) {
                return VIEW_TYPE_FOOTER;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
        else if(orderConfirmation){
            return VIEW_TYPE_ORDER_CONFIRMATION_ITEM;
        }
        return VIEW_TYPE_ITEM;
    }


    /**
     * Dispatches on the holder's class rather than its view type, so both item layouts share the
     * ItemViewHolder path into bindItem.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if(showHeaderFooter){
                // Adapter position 1 becomes item 0 because the header takes position 0.
                position--;
                bindItem(itemHolder, position);
            }else {
                bindItem(itemHolder, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the plain item layout goes through applyItemFlags, so confirmation rows never have
        // their quantity buttons revealed by showControls and get no learn-more click handler.
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_list_promo_item_header,parent,false);
                return new HeaderViewHolder(view);
            }
            case VIEW_TYPE_FOOTER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_list_promo_item_footer,parent,false);
                return new FooterViewHolder(view);
            }
            case VIEW_TYPE_ORDER_CONFIRMATION_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_list_item_order_confirmation,parent,false);
                return new ItemViewHolder(view);
            }

            case VIEW_TYPE_ITEM:
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_list_item,parent,false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                applyItemFlags(itemViewHolder);

                return itemViewHolder;
            }

        }
    }

    /**
     * A null promo group or price throws. The exception is recorded and any field not yet reached
     * keeps its old text; for example, a null subtotal leaves both footer prices unchanged.
     */
    private void bindFooter(FooterViewHolder holder) {
        try {
            Price subtotalPrice = promoGroup.getSubtotal();
                String subtotalAmount = subtotalPrice.getAmount();
                String subtotalCurrencyCode = subtotalPrice.getCurrency();
                holder.subtotal.setText(PriceFormatter.format(context, subtotalAmount, subtotalCurrencyCode, false, Locale.getDefault()));

            Price previousPrice = promoGroup.getPreviousPrice();
                String previousPriceAmount = previousPrice.getAmount();
                String previousPriceCurrencyCode = previousPrice.getCurrency();
                // Force the "previous" price to render with a strikethrough
                holder.previousPrice.setPaintFlags(holder.previousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.previousPrice.setText(PriceFormatter.format(context, previousPriceAmount, previousPriceCurrencyCode, false, Locale.getDefault()));
        } catch (Exception e) {
            AppUtils.recordException(e, true);
        }

    }

    /**
     * A null promo group is recorded instead of breaking the list, and the title keeps its
     * previous text.
     */
    private void bindHeader(HeaderViewHolder holder) {
        try {
            String currentName = promoGroup.getName();
            holder.promoTitle.setText(currentName);
        } catch (Exception e){
            AppUtils.recordException(e, true);
        }
    }

    /**
     * Fills one row from items at position, which is already a list index. All the steps share one
     * try, so a failure part-way is recorded and the later views keep whatever the recycled holder
     * last showed.
     */
    private void bindItem(ItemViewHolder itemHolder, int position) {
            try {
                CartProduct packItem = items.get(position);

                if (!orderConfirmation) {
                    // Tags are cleared first because holders are reused, so a product with no
                    // social-proof data does not show the previous product's tags. New tags are
                    // added only when a tracking id exists, a data model is set and it returns
                    // data for the parent SKU.
                    itemHolder.taggStarView.clearTagViews();
                    if (AppConfig.getInstance().getTrackingId(FasciaConfig2.getInstance().isTaggstarEnabled()) != null) {
                        if (taggStarDataModel != null) {
                            SocialProofItem taggStarData = taggStarDataModel.getTaggStarData(packItem.getParentSKU());
                            if (taggStarData != null) {
                                itemHolder.taggStarView.addTagViews(TaggStarView.TaggStarVisitType.BASKET_VISIT, taggStarData.getMessages());
                            }
                        }
                    }
                }

                // Stays empty when the product has no image or no resizing service, and that empty
                // URL is still passed to the image loader further down.
                String imageURL = "";
                ImageAsset image = packItem.getImage();
                if(image != null && image.getResizingService() != null){
                    ImageResizing resizingService = image.getResizingService();
                    ImageSize properties = resizingService.getProperties();
                    String href = resizingService.getHref();
                    // sizes is worked out from the resizing properties and href and is used
                    // together with the chosen width and height; 240 dpi is the hdpi bucket, so
                    // hdpi and lower screens get the low-res pair from FasciaConfig2.
                    String[] sizes = ImageUrlBuilder.getSizes(properties, href);
                    // Low-density screens get the smaller image dimensions
                    imageURL = context.getResources().getDisplayMetrics().densityDpi<=240
                            ?ImageUrlBuilder.buildUrl(href, sizes, FasciaConfig2.getLowResWidth(), FasciaConfig2.getLowResHeight())
                            :ImageUrlBuilder.buildUrl(href, sizes, FasciaConfig2.getHighResWidth(), FasciaConfig2.getHighResHeight());
                }


                // With a fulfilment, its section is shown. Learn-more appears only for a
                // non-default fulfilment whose information page has an id, and that id also
                // becomes the adapter-wide learnMoreUrl; a default fulfilment hides learn-more.
                if (packItem.getFulfilment() != null) {
                    Fulfilment2 fulfilment = packItem.getFulfilment();
                    if (fulfilment.getFulfilmentMessage() != null) {
                        String fulfilmentMessage = fulfilment.getFulfilmentMessage();
                        itemHolder.fulfilmentText.setText(fulfilmentMessage);
                    }
                    if (fulfilment.getImageURL() != null) {
                        String imageurl = fulfilment.getImageURL();
                        ImageLoader.loadContextImage(context, imageurl, itemHolder.messageImage);
                    }

                    if (!fulfilment.isDefault()) {
                        if (fulfilment.getInformationPage() != null) {
                            InformationPageRef infoPage = fulfilment.getInformationPage();
                            if (infoPage.getID() != null) {
                                learnMoreUrl = infoPage.getID();
                                itemHolder.learnMoreContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        itemHolder.learnMoreContainer.setVisibility(View.GONE);
                    }
                    itemHolder.fulfilmentContainer.setVisibility(View.VISIBLE);
                    // POPUP mode overrides the steps above and hides both sections, whatever the
                    // fulfilment holds.
                    if(fulfillmentMode != null && fulfillmentMode == FullfillmentVisibilityMode.POPUP) {
                        itemHolder.fulfilmentContainer.setVisibility(View.GONE);
                        itemHolder.learnMoreContainer.setVisibility(View.GONE);
                    }

                } else {
                    // Without a fulfilment the row gets the fragment background colour and both
                    // sections are hidden.
                    itemHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.fragment_background_colour));
                    itemHolder.learnMoreContainer.setVisibility(View.GONE);
                    itemHolder.fulfilmentContainer.setVisibility(View.GONE);
                }

                ImageLoader.loadContextImage(context,imageURL,itemHolder.image);
                itemHolder.productTitle.setText(packItem.getName());

                // Option values are used without a null check, so a product without them throws
                // here and the rest of the row is not bound.
                OptionValues options = packItem.getOptionValues();
                String optionsSizeLabel = context.getResources().getString(R.string.customisation_size_text);
                itemHolder.sizeLabel.setText(optionsSizeLabel);
                String optionsSize = options.getSize();
                itemHolder.size.setText(optionsSize);
                // Stays empty unless the product is limited to premium members and a context
                // exists. In that case it is the loyalty name, a space, the loyalty price text and
                // a trailing space, placed before the formatted price.
                String loyaltyTag = "";

                // Add loyalty tag if price is 'Premium Member' price.
                if (packItem.getOnlyForPremiumMembers()) {
                    if (context != null) {
                        Resources resources = context.getResources();
                        String loyaltyName = resources.getString(R.string.loyalty_name);
                        String loyaltyPriceText = resources.getString(R.string.loyalty_price_text);
                        loyaltyTag = loyaltyName + " " + loyaltyPriceText + " ";
                    }
                }

                // The previous unit price takes precedence over the previous price. Either one is
                // shown struck through and bold and turns the current price to the sale colour;
                // with neither, the old price is hidden and the current price is shown in black.
                if(packItem.getPreviousUnitPrice()!=null){
                    itemHolder.previousTotal.setText(PriceFormatter.format(context, packItem.getPreviousUnitPrice().getAmount(), packItem.getPreviousUnitPrice().getCurrency(), false, Locale.getDefault()));
                    itemHolder.previousTotal.setPaintFlags(itemHolder.previousTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemHolder.previousTotal.setTypeface(itemHolder.previousTotal.getTypeface(), Typeface.BOLD);
                    itemHolder.previousTotal.setVisibility(View.VISIBLE);
                    itemHolder.subTotal.setTextColor(context.getResources().getColor(R.color.sale_text_colour));

                } else if (packItem.getPreviousPrice() != null){
                    itemHolder.previousTotal.setText(PriceFormatter.format(context, packItem.getPreviousPrice().getAmount(), packItem.getPreviousPrice().getCurrency(), false, Locale.getDefault()));
                    itemHolder.previousTotal.setPaintFlags(itemHolder.previousTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemHolder.previousTotal.setTypeface(itemHolder.previousTotal.getTypeface(), Typeface.BOLD);
                    itemHolder.previousTotal.setVisibility(View.VISIBLE);
                    itemHolder.subTotal.setTextColor(context.getResources().getColor(R.color.sale_text_colour));

                } else {
                    itemHolder.previousTotal.setVisibility(View.GONE);
                    itemHolder.subTotal.setTextColor(context.getResources().getColor(R.color.black_text_colour));
                }

                String priceString;
                Price unitPrice = packItem.getUnitPrice();
                // The loyalty prefix, when present, runs straight into the formatted unit price in
                // one string; a null unit price throws.
                priceString = loyaltyTag + PriceFormatter.format(context, unitPrice.getAmount(), unitPrice.getCurrency(), false, Locale.getDefault());
                itemHolder.subTotal.setText(priceString);
                itemHolder.quantity.setText(String.valueOf(packItem.getQuantity()));
                // Only layouts that contain the status view show stock state. In stock uses the
                // primaryCTA colour; otherwise the text is chosen from the status, the colour is
                // red and the text size is set in pixels from a dimension.
                if (itemHolder.oosStatus != null) {
                    boolean isAvailable = packItem.getIsAvailable();
                    String status = (String) packItem.getStatus();
                    if (itemHolder.oosStatus != null) {
                        if (isAvailable) {
                            itemHolder.oosStatus.setText(context.getResources().getString(R.string.item_in_stock));
                            itemHolder.oosStatus.setTextColor(ContextCompat.getColor(context, R.color.primaryCTA));
                        } else {
                            // Only this exact status string selects the gift-card message; any
                            // other unavailable status shows the out-of-stock text.
                            if (status != null && status.equals("UNAVAILABLE FOR GIFT CARDS")) {
                                itemHolder.oosStatus.setText(context.getResources().getString(R.string.cantbuywithgiftcard));
                            } else {
                                itemHolder.oosStatus.setText(context.getResources().getString(R.string.item_out_of_stock));
                            }
                            itemHolder.oosStatus.setTextColor(ContextCompat.getColor(context, R.color.vco_color_true_red));
                            itemHolder.oosStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.basket_list_item_size_label_text_size));
                        }
                    }
                }

                // Each set overwrites the same name and price views, so with several sets the row
                // ends up showing only the last one. Example: a set named Print with values ABC
                // and 10 plus one boolean customisation shows "Print: ABC 10 " with its formatted
                // price; a set with no displayed values shows just its name.
                List<ProductItem> sets = packItem.getCustomisationSets();
                if (sets.size() != 0) {
                    StringBuilder resultText = new StringBuilder();
                    String pName = "", amountText ="", currencyCodeText ="";
                    for (ProductItem item : sets) {
                        // Reset for each set so that text from the previous set does not carry
                        // over.
                        resultText.setLength(0);
                        pName = "";
                        amountText = "";
                        currencyCodeText = "";
                        if (item.getName() != null) {
                            pName = item.getName();
                        }
                       Price price = item.getPrice();

                        if(price != null) {
                            if(price.getAmount() != null){
                                amountText = price.getAmount();
                            }
                            if(price.getCurrency() != null){
                                currencyCodeText = price.getCurrency();
                            }
                        }

                        List<ProductCustomisation> customs = item.getCustomisations();
                        for (ProductCustomisation c : customs) {
                            Customisation2 cust = c.getCustomisation();
                            String specificCustType = "";
                            if (cust.getCustomisationType() != null) {
                                specificCustType = cust.getCustomisationType();
                            }
                            // Customisations whose type is exactly "boolean" add nothing; a
                            // missing type is treated as empty, so its value is still shown.
                            if (specificCustType.equals("boolean")) {
                                // boolean customisations are not displayed
                            } else {
                                if (c.getValue() != null) {
                                    resultText.append(c.getValue()).append(" ");
                                }
                            }
                        }
                        // A missing amount or currency reaches the formatter as an empty string.
                        String priceValue = PriceFormatter.format(context, amountText, currencyCodeText, false, Locale.getDefault());
                        itemHolder.personalisationSetPrice.setText(priceValue);
                        String resultString;
                        if (!resultText.toString().equals("")) {
                            resultString = pName + ": " + resultText;
                        } else {
                            resultString = pName;
                        }
                        itemHolder.personalisationSetName.setText(resultString);
                        itemHolder.personalisationContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    itemHolder.personalisationContainer.setVisibility(View.GONE);
                }

                // Items without a parent SKU get a greyed, non-clickable plus button. Other items
                // are explicitly re-enabled because the recycled holder may have been disabled for
                // an earlier product.
                String parentSKU = packItem.getParentSKU();
                if (itemHolder.incrementButton != null) {
                    if (StringUtils.isEmpty(parentSKU)) {
                        itemHolder.incrementButton.setClickable(false);
                        itemHolder.incrementButton.setBackgroundColor(context.getResources().getColor(R.color.grey_disabled));
                    } else {
                        itemHolder.incrementButton.setClickable(true);
                        itemHolder.incrementButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                }
                if (itemHolder.giftCardContainer != null) {
                    // The notification is cast to an org.json JSONObject, whose getString throws
                    // JSONException for a missing key. That exception ends the row through the
                    // outer catch, so a field shows only if every key read before it is present.
                    if(packItem.getCartProductNotification() != null) {
                        JSONObject object = (JSONObject) packItem.getCartProductNotification();
                        itemHolder.giftCardContainer.setVisibility(View.VISIBLE);
                        String from = object.getString("sendFrom");
                        if (from != null) {
                            itemHolder.giftCardFrom.setText(from);
                        }
                        String to = object.getString("sendTo");
                        if (to != null) {
                            itemHolder.giftCardTo.setText(to);
                        }
                        String method = object.getString("deliveryType");
                        if (method != null) {
                            itemHolder.giftCardMethod.setText(method);
                        }
                        String date = object.getString("scheduledDelivery");
                        if (date != null) {
                            // Parses the stored timestamp with the device locale and renders it
                            // again as weekday, day, month name and time in UK English.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            Date dateFormat = format.parse(date);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE dd MMMM HH:mm:ss", Locale.UK);
                            String convertedDate = simpleDateFormat.format(dateFormat);
                            itemHolder.giftCardDate.setText(convertedDate);
                        }
                    }else{
                        itemHolder.giftCardContainer.setVisibility(View.GONE);

                    }

                }
            } catch (Exception e) {
                AppUtils.recordException(e, true);
            }
    }

    /**
     * Runs once per created plain-item holder rather than on every bind. It only ever makes the
     * buttons visible, so with showControls false they keep the layout's own visibility.
     */
    private void applyItemFlags(ItemViewHolder itemHolder) {
        if(showControls) {
            if (itemHolder.decrementButton != null) {
                itemHolder.decrementButton.setVisibility(View.VISIBLE);
            }
            if (itemHolder.incrementButton != null) {
                itemHolder.incrementButton.setVisibility(View.VISIBLE);
            }
        }
        if (itemHolder.learnMoreButton != null) {
            itemHolder.learnMoreButton.setOnClickListener(modalClickListener);
        }

    }

    /**
     * None of these setters notifies RecyclerView; callers must request a rebind for the change to
     * appear.
     */
    public void setPromoGroup(CartProduct promoGroup) {
        this.promoGroup = promoGroup;
    }

    /**
     * Takes effect on the next quantity click, since the click handlers read this field at that
     * moment.
     */
    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * Used the next time each row is bound.
     */
    public void setTaggStarDataModel(BasketAdapterTaggStarDataModel basketAdapterTaggStarDataModel) {
        this.taggStarDataModel = basketAdapterTaggStarDataModel;
    }

    /**
     * Replacing the list changes getItemCount immediately, so the adapter should be notified
     * afterwards so that RecyclerView does not work from stale positions.
     */
    public void setItems(List<CartProduct> items) {
        this.items = items;
    }

    /**
     * Package-private callbacks that carry item indices already adjusted for the header row.
     */
    interface CustomIncrementOnClickListener {
        void onIncrement(int pos);
    }

    interface CustomDecrementOnClickListener {
        void onDecrement(int pos);
    }

    interface CustomImageOnClickListener {
        void onItemClick(int pos);
    }
}
