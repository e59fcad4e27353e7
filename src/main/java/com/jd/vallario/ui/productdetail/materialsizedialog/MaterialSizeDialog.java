/*
 * Builds and runs a full-screen size picker. The constructor stores its inputs and calls
 * setupDialog, which inflates one of three layouts by mode, fills in the title and a price or
 * hint, and adds one SizeButton per size to a FlowLayout. Showing starts a circular reveal from
 * the onShow listener. dismiss plays the reverse reveal and dismisses in its end callback, and the
 * shared animating flag keeps reveals from overlapping. Tapping a size disables all chips and
 * reports the index to the SizeSelectedListener, adding the spinner's wish list id in mode 1.
 */
package com.jd.vallario.ui.productdetail.materialsizedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import common.AppSettings;

import app.wishlist.Wishlist2;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import config.SessionInfo;

import app.config2.ConfigManager;

import app.product.model.Product2;

import app.customer.TokenStore;

import app.search2.WishListItemsListener;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import app.search2.SearchRepository;

import app.network.StringPair;

import app.config3.AppConfigRepository2;

import app.network2.RetrofitFactory;

import app.util2.AppUtils;

import app.mesh.FasciaConfig2;

import dates.DateUtils;

import pricing.PriceFormatter;

/**
 * Dialog that lets the user pick a size, optionally for a chosen wish list.
 */

public class MaterialSizeDialog implements View.OnClickListener {

    /**
     * Receives the tapped chip's index into the sizes array. In mode 1 it also receives the id of
     * the spinner's selected wish list, otherwise null.
     */
    public interface SizeSelectedListener {
        /*
         *
         * @param index the index of the selected size
         */
        void onSizeSelected(int index, String wishListId);
    }

    /**
     * May be null, in which case a tap does nothing and the chips stay enabled.
     */
    private final SizeSelectedListener selectionListener;

    // view that will be "revealed"
    private View revealView;

    private Dialog dialog;

    /**
     * Looked up in modes 0 and 2 and left null in mode 1, so every use of it is behind a mode 0
     * check.
     */
    private FloatingActionButton fab;

    /**
     * Holds the size chips in the same order as the sizes array.
     */
    private FlowLayout chipCloud;

    private final int mode;

    private final int startX;

    private final int startY;

    /**
     * Not final, because in mode 0 setupDialog adds the button's height to it.
     */
    private int revealY;

    private final int revealX;

    private final String[] sizes;

    /**
     * Null means every size counts as in stock; otherwise it is indexed in step with sizes.
     */
    private final boolean[] inStock;

    private final String detailText;

    private final String title;

    private final String subtitle;

    private final Context context;

    private Spinner wishListSpinner;

    /**
     * Same list the caller passed in. In mode 1 the remotely loaded lists are appended to it, and
     * spinner positions index into it.
     */
    private List<Wishlist2> wishLists;

    private final String productCode;

    private ConfigManager productHelper;

    /**
     * Product code marking a virtual gift card. Such a product gets the amount prompt instead of
     * the size hint, and its price is hidden.
     */
    private static String giftCardType = "VIRTUAL_GIFTCARD";

    private LoadingProgressView loadingView;

    private final String productId;

    private final boolean selectable;

    private final Product2 product;

    private final DialogInterface.OnDismissListener dismissListener;

    /*
     *
     * @param sizes     the size labels
     * @param mode      0 for the dialog with the floating action button, 1 for the wish list dialog, 2 for the plain dialog
     * @param revealX   the x-coordinate of the reveal centre
     * @param revealY   the y-coordinate of the reveal centre
     * @param startX    the x-coordinate of the hide centre when closing to the left
     * @param startY    the y-coordinate of the hide centre when closing to the left
     * @param inStock   which sizes are in stock
     */
    public MaterialSizeDialog(final Context context, int mode, int revealX, int revealY, int startX, int startY,
                              final String[] sizes, final boolean[] inStock, Bitmap background, final String title,
                              final String subtitle, final String productId, String detailText,
                              SizeSelectedListener listener, List<Wishlist2> wishLists, String productCode, boolean selectable,
                              Product2 product, DialogInterface.OnDismissListener dismissListener) {
        this.mode = mode;
        this.revealX = revealX;
        this.revealY = revealY;
        this.startX = startX;
        this.startY = startY;
        this.sizes = sizes;
        this.inStock = inStock;
        this.title = title;
        this.subtitle = subtitle;
        this.productId = productId;
        this.detailText = detailText;
        this.selectionListener = listener;
        this.wishLists = wishLists;
        this.context = context;
        this.productCode = productCode;
        this.selectable = selectable;
        productHelper = ConfigManager.getInstance(AppConfigRepository2.getInstance());
        this.product = product;
        this.dismissListener = dismissListener;

        setupDialog(context, background);
    }

    /**
     * Returns the part of the stored customer id after its last slash, so "a/b/c" gives "c". An id
     * with no slash comes back whole, and a missing or empty id gives null.
     */
    private String getSavedListId() {
        String savedCustomerId = TokenStore.getInstance().getStoredCustomerId(context);

        if (savedCustomerId != null && !savedCustomerId.equals("")) {
            String[] parts = savedCustomerId.split("/");
            return parts[parts.length - 1];
        }

        return null;
    }


    /**
     * Set true by the animator callbacks while a reveal runs; both reveal methods return early
     * while it is set.
     */
    boolean animating = false;
    /**
     * Hides the dialog with a circular reveal animation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void hideWithReveal(final boolean left) {
        // When already animating or not attached, nothing happens and the dialog stays open.
        if (animating) return;
        if (!revealView.isAttachedToWindow()) return;

        revealView.post(new Runnable() {
            @Override
            public void run() {
                // get the center for the clipping circle
                Animator anim = null;
                // Closing to the left shrinks toward (startX, startY). Otherwise it shrinks toward
                // the reveal point, lowered by half the button's height in mode 0 to match where
                // showReveal grew from. The starting radius is the distance from the origin to
                // (revealX, revealY).
                if (left) {
                    anim = ViewAnimationUtils.createCircularReveal(MaterialSizeDialog.this.revealView, startX, startY, hypo(revealX, revealY), 0);
                } else {
                    int y = revealY;
                    if (mode == 0) y += fab.getHeight()/2;

                    anim = ViewAnimationUtils.createCircularReveal(MaterialSizeDialog.this.revealView, revealX, y, hypo(revealX, revealY), 0);
                }
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Dismissal waits for the end of the shrink, so the content stays visible
                        // until it has collapsed.
                        dialog.dismiss();
                        animating = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                        super.onAnimationStart(animation);

                    }
                });
                anim.start();

            }
        });


    }

    /**
     * Distance from the origin to (x, y): (300, 400) gives 500. Used as a full reveal radius.
     */
    private float hypo(int x, int y) {
        return (float) Math.hypot(x, y);
    }

    /**
     * Shows item2 when it is non-null, otherwise item1. It is the price formatter's callback.
     */
    private static void setTextOrFallback(CustomTextView textView, String item1, String item2) {
        if (item2 != null) {
            textView.setText(item2);
        } else {
            textView.setText(item1);
        }
    }

    /**
     * Shows the dialog content with a circular reveal animation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showReveal() {
        if (animating) return;

        revealView.post(new Runnable() {
            @Override
            public void run() {
                // get the center for the clipping circle
                Animator anim = null;
                // Mode 0 grows from the button's centre on a hardware layer, which is dropped at
                // the end before the button turns 45 degrees. Only this mode's reveal sets the
                // animating flag.
                if (mode == 0) {
                    float endRadius = hypo(revealX, revealY);
                    int y = revealY + fab.getHeight()/2;

                    revealView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    anim = ViewAnimationUtils.createCircularReveal(revealView, revealX, y, 0, endRadius);
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            revealView.setLayerType(View.LAYER_TYPE_NONE, null);
                            ViewCompat.animate(fab).rotation(45).withLayer().setDuration(150).start();
                            animating = false;

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                            super.onAnimationStart(animation);

                        }
                    });



                } else {
                    if (mode == 2) {
                        // Mode 2 grows from the window centre to the full diagonal. A 600 by 800
                        // window starts at (300, 400) with an end radius of 1000.
                        final int height = dialog.getWindow().getDecorView().getHeight();
                        final int width = dialog.getWindow().getDecorView().getWidth();
                        if (revealView.isAttachedToWindow()) {
                            anim = ViewAnimationUtils.createCircularReveal(revealView, width / 2, height / 2, 0, hypo(width, height));
                        }
                    } else {
                        if (revealView.isAttachedToWindow()) {
                            // Mode 1 grows from the reveal point to twice its distance from the
                            // origin.
                            anim = ViewAnimationUtils.createCircularReveal(revealView, revealX, revealY, 0, hypo(revealX, revealY) * 2);
                        }
                    }

                }
                // In modes 1 and 2 anim stays null while the view is detached, so nothing runs;
                // otherwise every mode lasts 500 ms.
                if (anim != null) {
                    anim.setDuration(500);
                    anim.start();
                }


            }
        });

    }

    private void refreshSpinner() {
        populateSpinner();
    }

    /**
     * Appends the fetched lists after the ones already held, then rebuilds the spinner adapter.
     */
    private void addWishLists(List<Wishlist2> lists) {
        wishLists.addAll(lists);
        populateSpinner();
    }

    /**
     * Builds one label per wish list in order, so spinner positions match the wishLists indices
     * that onClick reads. A null or empty name shows as "Wish list".
     */
    private void populateSpinner() {
        String[] wishListNames = new String[wishLists.size()];
        for (int i = 0; i < wishLists.size(); i++) {
            final String name = wishLists.get(i).getName();

            wishListNames[i] = name != null && !name.isEmpty() ? name : "Wish list";
        }

        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(wishListSpinner.getContext(),
                R.layout.wish_list_spinner_list_item, wishListNames);
        adapter.setDropDownViewResource(R.layout.wish_list_spinner_list_item_dropdown);
        wishListSpinner.setAdapter(adapter);
    }

    /**
     * Runs once from the constructor. The mode picks the layout and which optional views exist;
     * the shared part that follows wires the chips, the button, the back key, the reveal on show
     * and the dismiss listener.
     */
    private void setupDialog(final Context context, Bitmap background) {

        if (mode == 0) {
            this.dialog = new Dialog(context, R.style.FullScreenDialog);
            dialog.setContentView(R.layout.dialog_with_fab);

            loadingView = dialog.findViewById(R.id.loading_layout);

            CustomTextView customTextView = dialog.findViewById(R.id.size_picker_product_price);

            if (product != null) {
                String pricePrefix = "";

                // Price text arrives through the formatter callback, using the session's date
                // setting resolved against the current time and an empty prefix.
                PriceFormatter.formatPrice(context, product, DateUtils.resolve(ServiceFactory.createSessionProvider().getDateSetting(), Calendar.getInstance().getTime()), pricePrefix, (item1, item2) -> setTextOrFallback(customTextView, item1, item2), Locale.getDefault());
            }

            CustomTextView hintCustomTextView = dialog.findViewById(R.id.size_picker_product_hint);
            // A gift card is recognised by its product code or by matching either configured gift
            // card product id, and gets the amount prompt with the price hidden. Anything else
            // gets the size hint and a visible price. productId must be non-null whenever a gift
            // card config exists.
            if ((productCode != null && productCode.equals(giftCardType)) ||
                    (productHelper.getGiftCardConfig() != null && productId.equals(productHelper.getGiftCardConfig().getProductId())) ||
                    (productHelper.getGiftCardConfig() != null && productId.equals(productHelper.getGiftCardConfig().getAlternativeProductId()))) {
                ((CustomTextView)dialog.findViewById(R.id.size_picker_product_hint)).setText(context.getResources().getString(R.string.product_detail_amount_chooser_select_text));
                customTextView.setVisibility(View.GONE);
            } else {
                setSizeHint(product, context, hintCustomTextView);
                customTextView.setVisibility(View.VISIBLE);
            }
        } else if (mode == 1) {
            this.dialog = new Dialog(context, R.style.FullScreenDialog);

            dialog.setContentView(R.layout.wishlist_size_dialog);

            loadingView = dialog.findViewById(R.id.loading_layout);

            CustomTextView customTextView = dialog.findViewById(R.id.text_size_info);
            setSizeHint(product, context, customTextView);

            ImageButton closeButton = dialog.findViewById(R.id.wishlist_size_picker_close_button);

            if (wishLists != null) {
                final RelativeLayout wishListContainer = dialog.findViewById(R.id.size_picker_wishlist_container);
                wishListContainer.setVisibility(View.VISIBLE);

                wishListSpinner = dialog.findViewById(R.id.size_picker_wishlist_spinner);
                // With exactly one list and a customer in the session, the network client is
                // configured from the session, the loading view is shown, and the remote lists are
                // appended. Otherwise the spinner is filled at once from the lists given.
                if (wishLists.size() == 1 && ServiceFactory.createSessionProvider().getCustomer() != null) {
                    final SessionInfo sessionInfo = SessionInfo.getInstance();
                    StringPair configuration = sessionInfo.getConfiguration();
                    RetrofitFactory.configure(sessionInfo.getBaseUrl(), sessionInfo.getApiVersion(), sessionInfo.getHost(), configuration.getName(), configuration.getValue(), sessionInfo.getStoreId(), sessionInfo.getSupportedLocales(), AppUtils.isStoreMode());
                    setLoadingVisible(true);
                    SearchRepository searchRepository = SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context), context.getResources().getString(R.string.wish_list_on_device_name));
                    searchRepository.reloadFacets(new AppNetworkStatus(context), FasciaConfig2.getInstance().getStoreId(), getSavedListId(), SessionInfo.getInstance().getApiVersion(), new WishListItemsListener() {
                        @Override
                        public void onItemsLoaded(List<Wishlist2> wishLists) {
                            setLoadingVisible(false);
                            addWishLists(wishLists);
                        }

                        @Override
                        public void onError(int statusCode) {
                            // On error the spinner still shows the lists already held.
                            setLoadingVisible(false);
                            refreshSpinner();
                        }
                    });
                } else {
                    refreshSpinner();
                }
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(true);
                }
            });
        } else {
            // Mode 2, and any mode other than 0 or 1, uses the default dialog theme and the button
            // layout with the button hidden.
            this.dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_with_fab);
            fab = dialog.findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
            CustomTextView hintCustomTextView = dialog.findViewById(R.id.size_picker_product_hint);
            setSizeHint(product, context, hintCustomTextView);
        }

        // Transparent window background, so only the revealed layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        revealView = dialog.findViewById(R.id.reveal_view);

        chipCloud =  dialog.findViewById(R.id.chip_cloud);

        TextView titleView = dialog.findViewById(R.id.size_picker_product_title);

        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // counter indexes both sizes and inStock, so a non-null inStock must be at least as long
        // as sizes.
        int counter = 0;
        for (String size : sizes) {
            SizeButton chip = new SizeButton(context, size, counter, mode);

            // Out-of-stock sizes stay clickable when selectable is true; otherwise they are made
            // inactive and get no listener.
            if (inStock != null && !inStock[counter]) {
                if (selectable) {
                    chip.setOnClickListener(this);
                } else {
                    chip.setInactive(context);
                }
            } else {
                chip.setOnClickListener(this);
            }
            // LinearLayout.LayoutParams extends MarginLayoutParams, which FlowLayout's casts
            // require. Each chip gets a 2 dp margin on every side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT );

            int margin = AppSettings.dpToPx(2);

            params.setMargins(margin, margin, margin, margin);
            chip.setLayoutParams(params);
            chipCloud.addView(chip);

            counter++;
        }

        if (mode == 0) {
            fab = dialog.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(false);
                }
            });
            revealY += fab.getHeight();
        }

        // The back key goes through dismiss(false), so it closes with the reveal animation;
        // returning true consumes the key.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss(false);
                    return true;
                }
                return false;
            }
        });

        // The reveal runs only on Lollipop or later, and only when the context is an
        // AppCompatActivity that isn't finishing.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (context instanceof AppCompatActivity) {
                        AppCompatActivity activity = (AppCompatActivity) context;
                        if (!activity.isFinishing()) {
                            showReveal();
                        }
                    }

                }
            }
        });

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Sets the size hint text using the product's size group.
     */
    private void setSizeHint(Product2 product, Context context, CustomTextView customTextView) {

        // Returns without effect if the dialog hasn't been created yet or either argument is null.
        if (dialog == null || context == null || customTextView == null) return;

        String sizeText =  "";

        if (product != null && !TextUtils.isEmpty(product.getSizeGroup())) {
            sizeText = context.getResources().getString(R.string.product_detail_size_chooser_choose_size_in_stock, product.getSizeGroup());
        } else {
            // With no size group the placeholder is filled with empty text, and runs of whitespace
            // are collapsed to one space.
            sizeText = context.getResources().getString(R.string.product_detail_size_chooser_choose_size_in_stock, "");
            sizeText = sizeText.replaceAll("\\s+", " ");
        }

        customTextView.setText(sizeText);
    }


    /**
     * Plays the closing reveal on Lollipop or later except in mode 2, where, as on older versions,
     * the dialog closes at once. In mode 0 the button turns back to 0 degrees.
     */
    public void dismiss(boolean onLeft) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mode != 2) {
            hideWithReveal(onLeft);
        } else {
            dialog.dismiss();
        }
        if (mode == 0) {
            ViewCompat.animate(fab).rotation(0).withLayer().setDuration(300).start();
        }
    }

    /**
     * Disables every chip before reporting, so each dialog reports one selection; nothing here
     * enables them again.
     */
    public void onClick(View v) {
        if (selectionListener != null) {
            for (int i = 0 ; i < chipCloud.getChildCount() ; i++) {
                chipCloud.getChildAt(i).setEnabled(false);
            }

            SizeButton sizeButton = (SizeButton) v;

            // The spinner position is used as an index only when it falls within wishLists.
            // Otherwise, and in modes 0 and 2, the id passed is null.
            if (mode == 1 && wishListSpinner != null && wishListSpinner.getSelectedItemPosition() >= 0 && wishLists.size() > wishListSpinner.getSelectedItemPosition()) {
                String wishListId = wishLists.get(wishListSpinner.getSelectedItemPosition()).getId();
                selectionListener.onSizeSelected(sizeButton.getIndex(), wishListId);
            } else {
                selectionListener.onSizeSelected(sizeButton.getIndex(), null);
            }
         }
    }

    public boolean isShowing() {
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public void show(String transition) {
        // Context must be an Activity for this cast; a finishing Activity leaves the dialog
        // unshown.
        if (!((Activity)context).isFinishing()) {
            dialog.show();
        }
    }

    public void setLoadingVisible(boolean isVisible) {
        // loadingView is looked up only in modes 0 and 1.
        loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
