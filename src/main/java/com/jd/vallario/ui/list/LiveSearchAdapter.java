/*
 * Shows live search results in one list, with keyword suggestions first and matching products
 * after them. Positions below the keyword count use the keyword layout (type 0). The rest use the
 * product layout (type 1) and are shifted down by that count to index the product list. Each row
 * passes its term or product SKU to the ItemListener on click. Product rows load a thumbnail URL
 * built from the product's thumbnail data, and when the regular and sale amounts differ they show
 * the regular price struck through beside the sale price.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.scotts.menswear.R;

import app.imageviewer.ImageLoader;
import app.imageviewer.ImageUrlBuilder;
import app.search.Product2;
import app.search.SearchTerm;
import app.util2.AppUtils;
import com.vallario.domain.entities.product.Price;
import pricing.PriceFormatter;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LiveSearchAdapter is used to display the list of search results when user performs a search with different search key words
 */
@Instrumented
public class LiveSearchAdapter extends RecyclerView.Adapter<LiveSearchAdapter.LiveSearchHolder> {
    /**
     * Both lists are the caller's, held by reference; either may be null, which getItemCount and
     * getItemViewType treat as empty.
     */
    private List<SearchTerm> keywords;
    private List<Product2> products;
    /**
     * Set to false at or below DENSITY_HIGH and passed to ImageUrlBuilder.
     */
    private boolean highResolution = true;
    private Context context;
    private ItemListener listener;

    public LiveSearchAdapter(List<SearchTerm> keywords, List<Product2> products, Context context, ItemListener listener) {
        this.keywords = keywords;
        this.products = products;
        this.context = context;
        this.listener = listener;
        int densityDPI = this.context.getResources().getDisplayMetrics().densityDpi;
        if (densityDPI <= DisplayMetrics.DENSITY_HIGH) {
            highResolution = false;
        }
    }

    /**
     * Clears the keyword and product lists of the Live Search adapter.
     */
    public void clearItems() {
        // Empties both lists in place, so the caller's own lists are emptied too.
        if (keywords != null) {
            keywords.clear();
        }
        if (products != null) {
            products.clear();
        }
    }

    @Override
    public void onBindViewHolder(LiveSearchHolder holder, int position) {
        // Setting data to view for different positions
        if (holder instanceof KeywordHolder) {
            // Wraps the bound holder's item view in a new holder to reach its views.
            KeywordHolder keywordHolder = new KeywordHolder(((KeywordHolder) holder).itemView);
            // Displays the searched keyword suggestion text in list for termed search result.
            final SearchTerm term = keywords.get(position);
            keywordHolder.term.setText(term.getSearchterm());
            // clicked on list item for keyword search result
            keywordHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onKeywordClicked(term.getSearchterm());
                }
            });
        } else {
            ProductHolder productHolder = new ProductHolder(((ProductHolder) holder).itemView);
            // Displays product list for different brands by name, price and image
            int offset = keywords != null ? keywords.size() : 0;
            final Product2 product = products.get(position - offset);
            String imageUrl = null;
            try {
                // Turns the thumbnail object into a JSON string with Gson, through the monitoring
                // wrapper, then parses it into the JSONObject that ImageUrlBuilder takes. On a
                // JSONException the exception is recorded and no image is loaded, but the name and
                // price are still set.
                Gson gson = new Gson();
                String jsonString = GsonInstrumentation.toJson(gson, product.getThumbnail());
                JSONObject json = new JSONObject(jsonString);
                ImageUrlBuilder productImage = new ImageUrlBuilder(json, highResolution);
                imageUrl = productImage.buildUrl();
                ImageLoader.loadContextImage(context, imageUrl, productHolder.image);
            } catch (JSONException exception) {
                AppUtils.recordException(exception, true);
            }

            // Setting the product name
            productHolder.name.setText(product.getName());
            // Setting the product price.
            Price sale = product.getLocalisedPrice().getSalePrice();
            Price regular = product.getLocalisedPrice().getRegularPrice();
            // Any difference between the regular and sale amount strings counts as on sale.
            if (!regular.getAmount().equals(sale.getAmount())) {
                // Product is on sale. Show sale price and strike through the normal price.
                productHolder.price.setText(PriceFormatter.format(context, regular.getAmount(), regular.getCurrency(), false, Locale.getDefault()));
                productHolder.salePrice.setText(PriceFormatter.format(context, sale.getAmount(), sale.getCurrency(), false, Locale.getDefault()));
                // OR keeps the other paint flags while adding strike-through.
                productHolder.price.setPaintFlags(productHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                productHolder.price.setTypeface(null, Typeface.NORMAL);
            } else {
                // AND with the inverse drops only strike-through, which a recycled holder may
                // carry over from an earlier sale row.
                productHolder.price.setPaintFlags(productHolder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                productHolder.salePrice.setText("");
                // If the sale amount is empty, the price text is left as it was.
                if (!TextUtils.isEmpty(sale.getAmount())) {
                    productHolder.price.setText(PriceFormatter.format(context, sale.getAmount(), sale.getCurrency(), false, Locale.getDefault()));
                }
            }
            // clicked on list item for product search result
            productHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onProductClicked(product.getSKU());
                }
            });
        }
    }

    @Override
    public LiveSearchHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 gives a keyword row; type 1 and any other value give a product row.
        switch (type) {
            case 0:
                // For search result based on term suggestion
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livesearch_keyword, parent, false);
                return new KeywordHolder(view);
            case 1:
            default:
                //For matched products result
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livesearch_product, parent, false);
                return new ProductHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 2 keywords and 3 products give 5 rows.
        int count = 0;
        if (keywords != null) {
            count += keywords.size();
        }
        if (products != null) {
            count += products.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Null keywords count as zero, so every row is then a product row.
        if (position < (keywords != null ? keywords.size() : 0)) {
            return 0;
        }
        return 1;
    }

    /**
     * Receives row clicks with the keyword's text or the product's SKU.
     */
    public interface ItemListener {
        /**
         * Keyword term clicked in Live Search result
         */
        void onKeywordClicked(String text);

        /**
         * Product list item clicked in Live Search result
         */
        void onProductClicked(String sku);
    }

    /**
     * View holder for showing term
     */
    public static class KeywordHolder extends LiveSearchHolder {
        private LinearLayout layout;
        private TextView term;

        KeywordHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.main_layout);
            term = view.findViewById(R.id.searchTerm);
        }
    }

    /**
     * View holder for showing products
     */
    public static class ProductHolder extends LiveSearchHolder {
        private RelativeLayout layout;
        private ImageView image;
        private TextView name;
        private TextView price;
        private TextView salePrice;

        ProductHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.main_layout);
            image = view.findViewById(com.scotts.menswear.R.id.image);
            name = view.findViewById(R.id.name);
            price = view.findViewById(R.id.price);
            salePrice = view.findViewById(R.id.sale_price);
        }
    }

    /**
     * View holder for Live Search
     */
    public abstract static class LiveSearchHolder extends RecyclerView.ViewHolder {
        /**
         * Common base class so that one adapter type parameter covers both row kinds.
         */
        LiveSearchHolder(View view) {
            super(view);
        }
    }
}
