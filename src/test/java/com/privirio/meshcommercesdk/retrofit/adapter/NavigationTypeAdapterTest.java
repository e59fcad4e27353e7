/*
 * Checks NavigationTypeAdapter registered on Gson for NavigationTarget. A JSON array target is
 * joined into one "sku=" string and unknown fields are ignored. A null target stays null, and a
 * filters object gives one filter per key.
 */
package com.privirio.meshcommercesdk.retrofit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.config.NavigationTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.junit.Test;

public class NavigationTypeAdapterTest {
    /**
     * Only NavigationTarget goes through the adapter; every other type uses Gson's defaults.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(NavigationTarget.class, new NavigationTypeAdapter()).create();

    @Test
    public void aListOfSkusBecomesOneSkuTarget() {
        // The array ["111","222"] becomes "sku=111,222", and the extra "other" field does not stop
        // the read.
        NavigationTarget target = gson.fromJson("{\"type\":\"productlist\",\"target\":[\"111\",\"222\"],\"other\":1}", NavigationTarget.class);
        assertEquals("productlist", target.getType());
        assertEquals("sku=111,222", target.getTarget());
    }

    @Test
    public void filtersAreReadAndANullTargetIsSkipped() {
        NavigationTarget target = gson.fromJson("{\"target\":null,\"filters\":{\"brand\":\"Nike\",\"size\":\"M\"}}", NavigationTarget.class);
        assertNull(target.getTarget());
        assertEquals(2, target.getFilters().size());
    }
}
