/*
 * Presenter side of a tag screen: showing a title, adding a look to the bag, loading tag products.
 */
package com.jd.vallario.ui.getthelook.tag;

import android.content.Context;

import app.logging.NetworkStatus2;

import org.json.JSONArray;

public interface GetTheLookTagContract$Presenter {
    void showTitle(String newTitle);

    void addLookToBag(Context context, NetworkStatus2 networkStatus, String skuId, int userQuantity, JSONArray products, boolean default2, String screenName);

    void loadTagProducts(NetworkStatus2 networkStatus, String defaultInspirationId, String tagId, boolean override, String tagTitle);
}
