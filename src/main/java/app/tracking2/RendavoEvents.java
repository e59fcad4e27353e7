/*
 * Builds Rendavo decision events from cart, purchase and product-view data and posts them through
 * DecisionRequester. Each track method wraps one RendavoEvent2 of a single context type in a list
 * and hands it to sendRequest, which gates every send on a feature flag and a channel id.
 * addPurchaseItem converts cart products into purchase lines, and callers pass that list to
 * trackPurchase.
 */
package app.tracking2;

import java.util.ArrayList;
import java.util.List;

import app.logging.DecisionRequester;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import cart.model.CartProduct;
import rendavo.RendavoCartItem;
import rendavo.RendavoEvent2;
import rendavo.RendavoProductItem;
import rendavo.RendavoPurchaseItem;

public class RendavoEvents {

    public static void addPurchaseItem(List<RendavoPurchaseItem> rendavoItemList, CartProduct cartProduct, String className){
        RendavoPurchaseItem rendavoItem = new RendavoPurchaseItem();
        // The split is on an escaped, literal dot, so "12345.678" gives product id "12345" and SKU
        // "678"; a SKU with no dot or with two dots adds nothing to the list.
        String productIdArray[] = cartProduct.getSKU().split("\\.");
        if(productIdArray.length == 2){
            rendavoItem.setProductId(productIdArray[0]);
            rendavoItem.setSku(productIdArray[1]);
            rendavoItem.setUnitPrice(cartProduct.getUnitPrice().getAmount());
            // The quantity is parsed from its string form, so it must print as a plain integer or
            // a NumberFormatException is thrown.
            rendavoItem.setQuantity(Integer.parseInt(String.valueOf(cartProduct.getQuantity())));
            rendavoItem.setClassName(className);
            rendavoItemList.add(rendavoItem);
        }
    }

    private static RendavoCartItem buildCartItem(String productId, String qty, String unitPrice, String className){
        RendavoCartItem rendavoCartItem = new RendavoCartItem();
        rendavoCartItem.setProductId(productId);
        // Cart lines carry only the product id, so the SKU is set to an empty string.
        rendavoCartItem.setSku("");
        rendavoCartItem.setUnitPrice(unitPrice);
        // qty must be integer text, or parseInt throws before any request is built.
        rendavoCartItem.setQuantity(Integer.parseInt(qty));
        rendavoCartItem.setClassName(className);
        return rendavoCartItem;
    }

    static void trackCart(String productId, String qty, String unitPrice, String categoryName){
        List<RendavoEvent2> rendavoEventList = new ArrayList<>();

        //Cart Event
        RendavoEvent2 rendavoEvent = new RendavoEvent2();
        rendavoEvent.setEventType("rendavo:context:Cart");
        List<RendavoCartItem> rendavoCartItemList = new ArrayList<>();
        // The category name passed in becomes the line's class name.
        rendavoCartItemList.add(buildCartItem(productId, qty, unitPrice, categoryName));
        rendavoEvent.setCartLines(rendavoCartItemList);
        rendavoEventList.add(rendavoEvent);

        sendRequest(rendavoEventList);
    }

    static void trackPurchase(String orderId, List<RendavoPurchaseItem> rendavoPurchaseItemList){
        List<RendavoEvent2> rendavoEventList = new ArrayList<>();

        //Purchase Event
        RendavoEvent2 rendavoEvent = new RendavoEvent2();
        rendavoEvent.setEventType("rendavo:context:Purchase");
        rendavoEvent.setPurchaseId(orderId);
        // The purchase lines are attached as given, so any item that addPurchaseItem skipped is
        // simply absent.
        rendavoEvent.setPurchaseLines(rendavoPurchaseItemList);
        rendavoEventList.add(rendavoEvent);

        sendRequest(rendavoEventList);
    }


    static void trackProductView(String productId){
        List<RendavoEvent2> rendavoEventList = new ArrayList<>();

        //Product Detail View Event
        RendavoEvent2 rendavoEvent = new RendavoEvent2();
        rendavoEvent.setEventType("rendavo:context:ProductDetailView");
        List<RendavoProductItem> rendavoProductItemList = new ArrayList<>();
        RendavoProductItem rendavoProductItem = new RendavoProductItem();
        rendavoProductItem.setProductId(productId);
        rendavoProductItemList.add(rendavoProductItem);
        rendavoEvent.setProducts(rendavoProductItemList);
        rendavoEventList.add(rendavoEvent);

        sendRequest(rendavoEventList);
    }

    private static void sendRequest(List<RendavoEvent2> rendavoEventList){
        // Nothing is sent when Rendavo is disabled or the channel id is empty; the id is read
        // again for the request itself, and the endpoint is a fixed URL.
        if(FeatureFlags.getInstance().isRendavoEnabled() &&
            !FasciaConfig2.getInstance().getRendavoChannelId().equals(""))
            DecisionRequester.sendDecisionRequest(
                rendavoEventList,
                FasciaConfig2.getInstance().getRendavoChannelId(),
                "https://engine.rendavo.net/api/engine/v1/decide/ACCOUNT_ID"
            );
    }
}
