/*
 * Presenter for a tag screen that loads tagged products and adds a look's products to the cart.
 * Both flows set the view's loading state before the async call, and every callback clears it
 * before reporting. addLookToBag turns a JSON array of products into ProductSummary objects with
 * Gson, groups them with CheckoutHelper, and passes them to CartManager.addItem. loadTagProducts
 * forwards only the tag id and override flag to the cached inspiration source.
 */
package com.jd.vallario.ui.getthelook.tag;

import android.content.Context;

import app.cart.CartManager;
import app.callback.ResultCallback;
import cart.model.Cart2;
import app.inspiration.Inspiration2;
import app.inspiration.data.CachedInspirationSource;
import app.inspiration.data.InspirationSource;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.product.model.ProductSummary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.scotts.menswear.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

@Instrumented
public class GetTheLookTagPresenter implements GetTheLookTagContract$Presenter {
    private CachedInspirationSource lookService;
    private CartManager basketService;
    private GetTheLookTagContract$view view;

    public GetTheLookTagPresenter(GetTheLookTagContract$view view, CachedInspirationSource lookService,
                                  CartManager basketService) {
        this.view = view;
        this.lookService = lookService;
        this.basketService = basketService;
        view.setPresenter(this);
    }

    @Override
    public void showTitle(String title) {
        view.showToast(title);
    }

    @Override
    public void addLookToBag(Context context, NetworkStatus2 networkStatus, String skuId, int quantity, JSONArray jsonArray, boolean open, String bazaarvoiceId) {

        // The anonymous TypeToken subclass keeps the generic List<ProductSummary> type so Gson can
        // build typed elements.
        Type listType = new TypeToken<List<ProductSummary>>() {
        }.getType();
        List<ProductSummary> products = null;

        // With a null array, products stays null and that null is what toCartGroups receives.
        if (jsonArray != null) {
            products = GsonInstrumentation.fromJson(new Gson(), JSONArrayInstrumentation.toString(jsonArray), listType);
        }

        view.setLoading(true);

        ResultCallback<Cart2> callback = new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
                view.setLoading(false);
                // On success the view is told to wait 500 before its next step.
                view.onDelayElapsed(500);
            }

            @Override
            public void onError(int code) {
                view.setLoading(false);
                // HTTP-style 409 becomes the out-of-stock string resource id; any other code is
                // passed on as received, so showError gets either a resource id or a raw code.
                if (code == 409)
                    view.showError(R.string.dialog_out_of_stock_message);
                else
                    view.showError(code);
            }
        };

        // The quantity goes to the cart as text, e.g. 2 becomes "2".
        basketService.addItem(context, networkStatus, skuId, String.valueOf(quantity), CheckoutHelper.getInstance().toCartGroups(products), null, bazaarvoiceId, callback);
    }

    @Override
    public void loadTagProducts(NetworkStatus2 networkStatus, String defaultInspirationId, String tagId, boolean override,
                                String tagTitle) {
        view.setLoading(true);

        // Result and error paths both clear loading first, so the indicator never stays on after a
        // reply.
        InspirationSource.InspirationCallback callback = new InspirationSource.InspirationCallback() {
            @Override
            public void onResult(List<Inspiration2> result, int count) {
                view.setLoading(false);
                view.showProducts(result, count);
            }

            @Override
            public void onError(int code) {
                view.setLoading(false);
                view.showError(code);
            }
        };

        lookService.loadInspiration(networkStatus, tagId, override, callback);
    }
}
