/*
 * Checks the Gson built by NetworkModule.provideGson from four type adapters by reading a banner
 * and a sub-navigation from JSON into the domain types.
 */
package com.vallario.data.api.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.privirio.meshcommercesdk.retrofit.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.di.NetworkModule;
import com.vallario.domain.navigation.Banner;
import com.vallario.domain.navigation.SubNav;
import org.junit.Test;

/** The Gson the app builds reads banners and navigation targets into the domain types. */
public class AppGsonAdaptersTest {
    /**
     * These are the same four adapters that BrandsChainTest passes to the provider factory, here
     * called through NetworkModule.INSTANCE.
     */
    private final Gson gson = NetworkModule.INSTANCE.provideGson(new BannerTypeAdapter(), new NavigationTypeAdapter(),
            new SocialWallNavigationTypeAdapter(), new ResetDeliveryTypeAdapter());

    @Test
    public void bannerAndSubNavAreReadIntoTheDomainTypes() {
        // The JSON names differ from the getters: "image" becomes the content URL, the
        // navigationTarget array becomes "sku=1,2", and the filters object becomes a list of
        // key/value pairs whose only entry is at index 0.
        Banner banner = gson.fromJson("{\"ID\":\"b1\",\"image\":\"i.jpg\",\"contentType\":\"IMAGE\","
                + "\"HTMLContent\":null,\"navigationType\":\"PRODUCTS\",\"navigationTarget\":[\"1\",\"2\"],"
                + "\"filters\":{\"brand\":\"Nike\"},\"options\":{\"loop\":true,\"shareToStory\":{\"enabled\":true}},"
                + "\"onlyForPremiumMembers\":true}", Banner.class);
        assertEquals("b1", banner.getID());
        assertEquals("i.jpg", banner.getContentURL());
        assertEquals(Banner.NavigationType.PRODUCTS, banner.getNavigationType());
        assertEquals("sku=1,2", banner.getNavigationTarget());
        assertEquals("brand", banner.getFilters().get(0).getKey());
        assertEquals("Nike", banner.getFilters().get(0).getValue());
        assertTrue(banner.getOptions().getLoop() && banner.getOptions().getShareToStory().getEnabled());
        assertTrue(banner.isOnlyForPremiumMembers());

        // SubNav keeps its type as plain text and turns its filters object into the same key/value
        // list.
        SubNav subNav = gson.fromJson("{\"type\":\"CATEGORY\",\"target\":\"men\",\"filters\":{\"size\":\"M\"}}",
                SubNav.class);
        assertEquals("CATEGORY", subNav.getType());
        assertEquals("men", subNav.getTarget());
        assertEquals("size", subNav.getFilters().get(0).getKey());
    }
}
