/*
 * Holds per-item arrays for a look (names, selection, quantity, id and stock) in one shared static
 * instance, indexed by item position. init must run before any getter or setter indexes the
 * arrays, because they are null until then and again after reset. reset also drops the shared
 * instance, so the next getInstance builds a fresh object, while any reference kept from before
 * points at a cleared one.
 */
package com.jd.vallario.ui.shopthelook;

public class ShopTheLookHelper {

    private static ShopTheLookHelper instance;

    private String[]  itemNames;
    private boolean[] selected;
    private int[]     quantities;
    private String[]  itemIds;
    private boolean[] inStock;

    private ShopTheLookHelper() {
    }

    public static ShopTheLookHelper getInstance() {
        if (instance == null) {
            instance = new ShopTheLookHelper();
        }
        return instance;
    }

    public boolean[] getSelected() {
        return selected;
    }

    public boolean[] getInStock() {
        return inStock;
    }

    public String[] getItemNames() {
        return itemNames;
    }

    public int getQuantity(int index) {
        return quantities[index];
    }

    public void init(int size) {
        itemNames = new String[size];
        selected = new boolean[size];
        quantities = new int[size];
        itemIds = new String[size];
        inStock = new boolean[size];
    }

    public void reset() {
        instance = null;
        itemNames = null;
        selected = null;
        quantities = null;
        itemIds = null;
        inStock = null;
    }

    public void setQuantity(int index, int quantity) {
        quantities[index] = quantity;
    }

    public void setItemId(int index, String id) {
        itemIds[index] = id;
    }
}
