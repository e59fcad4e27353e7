/*
 * Collects the dialog's settings through chained setters, each returning the builder, and build
 * passes them all to the MaterialSizeDialog constructor, which builds the views at once. Unset
 * fields keep Java defaults: mode 0, coordinates 0, selectable false, and null for objects. Null
 * wish lists hide the wish list picker, and null stock flags treat every size as in stock.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.wishlist.Wishlist2;

import app.product.model.Product2;

import java.util.List;

/**
 * Builder for {@link MaterialSizeDialog}.
 */

public class MaterialSizeDialogBuilder {

    private String[] sizes;
    private String productId;
    private String detailText;
    /**
     * Null means every size counts as in stock; when set, it must be at least as long as sizes.
     */
    private boolean[] inStock = null;
    private String title;
    private String subtitle;
    private Context context;
    private String productCode;
    private Bitmap background;

    /**
     * Layout choice passed to the dialog: 0 the button layout, 1 the wish list layout, anything
     * else the plain one.
     */
    private int mode;
    private int revealX;
    private int revealY;
    private int startX;
    private int startY;

    private MaterialSizeDialog.SizeSelectedListener selectionListener;
    /**
     * Used only in mode 1; the dialog may append fetched lists to the list given here.
     */
    private List<Wishlist2> wishLists = null;

    private boolean selectable;
    private Product2 product;

    /**
     * Each call creates a new dialog with its views. Context and sizes must be set, and the
     * context must be an Activity for show to work.
     */
    public MaterialSizeDialog build(DialogInterface.OnDismissListener dismissListener) {
        return new MaterialSizeDialog(context, mode, revealX, revealY, startX, startY, sizes, inStock, background, title, subtitle, productId, detailText, selectionListener, wishLists, productCode, selectable, product, dismissListener);
    }


    public MaterialSizeDialogBuilder setContext(Context context) {
        this.context = context;

        return this;
    }
    public MaterialSizeDialogBuilder setStartX(int startX) {
        this.startX = startX;
        return this;
    }

    public MaterialSizeDialogBuilder setStartY(int startY) {
        this.startY = startY;
        return this;
    }

    public MaterialSizeDialogBuilder setSizes(String[] sizes) {
        this.sizes = sizes;
        return this;
     }

    public MaterialSizeDialogBuilder setSizeSelectedListener(MaterialSizeDialog.SizeSelectedListener listener) {
        this.selectionListener = listener;
        return this;

    }

    public MaterialSizeDialogBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public MaterialSizeDialogBuilder setProduct(Product2 product) {
        this.product = product;
        return this;
    }

    public MaterialSizeDialogBuilder setDetailText(String detailText) {
        this.detailText = detailText;

        return this;
    }

    public MaterialSizeDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;

        return this;
    }

    public MaterialSizeDialogBuilder setProductId(String productId) {
        this.productId = productId;

        return this;
    }

    public MaterialSizeDialogBuilder setTitle(String title) {
        this.title = title;

        return this;
    }

    public MaterialSizeDialogBuilder setProductCode(String productCode) {
        this.productCode = productCode;

        return this;
    }

    public MaterialSizeDialogBuilder setBackground(Bitmap background) {
        this.background = background;

        return this;
    }



    public MaterialSizeDialogBuilder setRevealX(int x) {
        revealX = x;

        return this;
    }

    public MaterialSizeDialogBuilder setRevealY(int y) {
        revealY = y;

        return this;
    }

    public MaterialSizeDialogBuilder setInStock(boolean[] inStock) {
        this.inStock = inStock;

        return this;
    }

    public MaterialSizeDialogBuilder setWishLists(List<Wishlist2> wishLists) {
        this.wishLists = wishLists;

        return this;

    }
}
