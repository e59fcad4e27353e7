/*
 * Drives the product detail screen under Robolectric, from MainActivity's app link to what each
 * job shows, sends or starts. Each test begins with a fresh stub backend from LegacyCore and opens
 * a product with open(), which keeps the resulting ProductDetailActivity in detail. The helpers
 * view, text, size, click and row all read from detail. Assertions check views, toasts, started
 * intents and the backend's request log through requested(). settle() follows each step that may
 * start background work, so that replies posted back to the main looper have run before anything
 * is read.
 */
package com.jd.vallario.ui.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.materialvideo.VideoActivity;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The product detail's jobs, each from the start: the app link type=PRODUCT opens the product from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobsTest {
    /**
     * Stub backend from LegacyCore.start(). Its requests() log is what requested() and the
     * "/carts" checks search.
     */
    private MeshStubServer backend;
    /**
     * Set by open(). A second open() in the same test replaces it, so the helpers read the product
     * opened last.
     */
    private ProductDetailActivity detail;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Runs sixty rounds of idling the main looper with a 25 ms sleep between them, about 1.5 s in
     * all. Each sleep lets replies from other threads arrive, and the next idle runs what they
     * posted. An interrupt during a sleep is rethrown unchecked, so the test fails instead of
     * carrying on.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The product detail that MainActivity starts for the link of {@code target}. */
    private void open(String target) {
        // The target goes into the link's query, for example "100001" or a size SKU such as
        // "100001.8". MainActivity is expected to start the detail activity for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=PRODUCT&target=" + target))).setup().get();
        settle();
        // Robolectric records started activities without launching them. The intent MainActivity
        // recorded is therefore built into the ProductDetailActivity under test by hand.
        detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
    }

    private TextView view(int id) {
        return detail.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /**
     * Child of the sizes container at that index, cast to Button. For product 100001, index 1
     * reads "8" and index 2 reads "9 (out of stock)".
     */
    private Button size(int index) {
        return (Button) ((ViewGroup) detail.findViewById(R.id.product_detail_sizes)).getChildAt(index);
    }

    /**
     * Settles after the click, so toasts, dialogs and backend calls it causes are in place for the
     * next assertion.
     */
    private void click(int id) {
        detail.findViewById(id).performClick();
        settle();
    }

    /**
     * Needs an exact entry in the request log. For example, "GET {store}/products/100001/gallery"
     * becomes "GET /stores/" + LegacyCore.STORE + "/products/100001/gallery". A different method
     * or an extra query string does not match.
     */
    private boolean requested(String request) {
        return backend.requests().contains(request.replace("{store}", "/stores/" + LegacyCore.STORE));
    }

    /** Every text under {@code view}, one a line. */
    private static String texts(View view) {
        // Walks the tree depth first; a TextView ends its branch and contributes its text plus a
        // newline, other leaf views contribute nothing. An empty TextView still yields a bare
        // line, which is why the recently viewed row ends in "\n\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void overviewShowsTheProductItsPhotosAndSizesAndRefusesOneOutOfStock() {
        open("100001");
        assertEquals("Gazelle Trainers", text(R.id.product_detail_name));
        assertEquals("adidas Originals", text(R.id.product_detail_brand));
        assertEquals("£90.00", text(R.id.price));
        assertEquals("8", size(1).getText().toString());
        // Size 9 has no online stock, so its button is labelled and disabled. Adding to the basket
        // with no size chosen must give a toast and send no request containing "/carts".
        assertEquals("9 (out of stock)", size(2).getText().toString());
        assertFalse(size(2).isEnabled());
        click(R.id.add_to_basket_button);
        assertEquals("Please choose a size", ShadowToast.getTextOfLatestToast());
        assertTrue(requested("GET {store}/products/100001/gallery"));
        assertFalse(backend.requests().stream().anyMatch(r -> r.contains("/carts")));
    }

    @Test
    public void aChosenSizeGoesToTheBasketAndTheMiniBasketShowsItsTotal() {
        open("100001");
        // Chooses size 8 (index 1), the size the toast then names.
        size(1).performClick();
        click(R.id.add_to_basket_button);
        assertTrue(requested("POST {store}/carts"));
        assertEquals("1 item in your basket", text(R.id.product_detail_basket_count));
        assertTrue(ShadowToast.showedToast("Gazelle Trainers 8 added to your basket"));
        // The mini basket is a DialogFragment found by its tag "miniBasket". Its subtotal is the
        // single £90.00 item.
        DialogFragment miniBasket = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("miniBasket");
        assertEquals("Basket total: £90.00", ((TextView) miniBasket.getDialog().findViewById(R.id.mini_basket_subtotal_text)).getText().toString());
    }

    @Test
    public void aRelatedProductOpensItsDetail() {
        open("100001");
        ViewGroup related = detail.findViewById(R.id.product_detail_related);
        // texts() joins the entries line by line, so this fixes both their order and that there
        // are exactly two.
        assertEquals("Samba OG Trainers\nCarnaby Pro Trainers\n", texts(related));
        // The first entry, Samba OG Trainers, must start a detail for SKU 100002.
        related.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100002", next.getStringExtra(ProductDetailActivity.EXTRA_SKU));
    }

    /** The list of {@code id}, laid out, its row {@code index}. */
    private View row(int id, int index) {
        // A RecyclerView makes no view holders until it is measured and laid out, so it gets 1080
        // px of width and up to 1920 px of height first. Without this,
        // findViewHolderForAdapterPosition returns null and the itemView access throws.
        RecyclerView list = detail.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void aRecentlyViewedProductOpensItsDetail() {
        // 200001 is opened first, so the detail of 100001 opened next can list it at row 0 of
        // recently viewed.
        open("200001");
        open("100001");
        View recent = row(R.id.product_detail_recently_viewed_list, 0);
        assertEquals("International Wax Jacket\n£299.00\n\n", texts(recent));
        recent.findViewById(R.id.image).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("200001", next.getStringExtra(ProductDetailActivity.EXTRA_SKU));
    }

    @Test
    public void aCustomerPhotoOpensTheProductsItShows() {
        open("100001");
        assertTrue(requested("GET {store}/products/100001/gallery"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.product_detail_customer_photos_list)).getAdapter().getItemCount());
        View photos = row(R.id.product_detail_customer_photos_list, 0);
        assertEquals("12\n3\n", texts(photos));
        // Tapping the left image starts a list for the products in the photo, passed as the
        // "search" extra. MainActivity is then built from that intent to check the count it shows.
        photos.findViewById(R.id.image_left).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals("sku=100001,200001", list.getStringExtra("search"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, list).setup().get();
        settle();
        assertEquals("2 products", ((TextView) main.findViewById(R.id.product_list_result_count)).getText().toString());
    }

    @Test
    public void reserveInStoreOffersTheSizesTheStoreHasAndReservesOne() {
        open("100001");
        ((EditText) detail.findViewById(R.id.product_detail_store_input)).setText("SC002");
        // With only the store number filled in, the reserve button is refused with a toast. After
        // the email is added, the same button loads the store's stock.
        click(R.id.product_detail_reserve_button);
        assertEquals("Enter a store number and your email", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.product_detail_email_input)).setText("sam.scott@example.com");
        click(R.id.product_detail_reserve_button);
        ViewGroup stock = detail.findViewById(R.id.product_detail_store_stock);
        // size 7 is none at SC002: not offered
        assertEquals("Reserve size 8 (low stock)\nReserve size 9 (low stock)\n", texts(stock));
        // Reserving the first offered size, 8, posts a reservation whose toast names the size SKU
        // 100001.8.
        stock.getChildAt(0).performClick();
        settle();
        assertTrue(requested("POST {store}/products/100001/reservations"));
        assertEquals("Gazelle Trainers by adidas Originals reserved (100001.8)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDescriptionDeliveryAndReturnsTabs() {
        open("100001");
        View tabs = detail.findViewById(R.id.product_detail_tab_container);
        // The description and the sustainability text appear in the default tab. The tab clicks
        // below swap the delivery and returns texts into the same container, so tabs stays valid.
        assertTrue(texts(tabs).contains("adidas Originals Gazelle Trainers in black."));
        assertTrue(texts(tabs).contains("This product meets our bronze sustainability standard"));
        click(R.id.product_detail_tab_delivery);
        assertTrue(texts(tabs).contains("Standard delivery 3-5 working days."));
        click(R.id.product_detail_tab_returns);
        assertTrue(texts(tabs).contains("Free returns within 28 days."));
    }

    @Test
    public void theSizeChartListsEachSizesStock() {
        open("100001");
        click(R.id.product_detail_size_chart_button);
        // One size per line joined by an em dash, with no newline after the last size.
        assertEquals("7 \u2014 in stock\n8 \u2014 in stock\n9 \u2014 out of stock\n10 \u2014 in stock", text(R.id.product_detail_size_chart));
    }

    @Test
    public void shareSendsTheProductsLink() {
        open("100001");
        click(R.id.product_detail_share_button);
        // The share button starts a chooser, which carries the actual send intent as its
        // EXTRA_INTENT extra. Only the end of that intent's text is checked.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.scotts.example/product/100001"));
    }

    @Test
    public void theVideoPlaysWhereTheProductHasOne() {
        open("200001");
        // Product 200001 has no video, so its button is gone. For 100001, the button starts
        // VideoActivity with the 480 URL.
        assertEquals(View.GONE, view(R.id.product_detail_video_button).getVisibility());
        open("100001");
        click(R.id.product_detail_video_button);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://videos.invalid/100001_480.mp4", video.getStringExtra(VideoActivity.EXTRA_URL));
    }

    @Test
    public void the360ViewShowsTheSpinSet() {
        open("100001");
        assertEquals("4 views", text(R.id.product_360_status));
        assertTrue(requested("GET {store}/products/100001/spinset"));
    }

    @Test
    public void offersShowWhereTheProductHasThem() {
        open("200001");
        // 200001 has no offers, so the view is gone. For 100001 it shows both offer products with
        // their prices.
        assertEquals(View.GONE, view(R.id.product_detail_offers).getVisibility());
        open("100001");
        assertEquals(View.VISIBLE, view(R.id.product_detail_offers).getVisibility());
        assertEquals("Offers: Terra Dye T-Shirt £35.00, Croc Logo Cap £40.00", text(R.id.product_detail_offers));
    }

    @Test
    public void aSizeIsSavedToTheWishlist() {
        // The link targets a size SKU, 100001.8, so the wishlist save here follows no size click.
        open("100001.8");
        click(R.id.product_detail_wishlist_button);
        assertEquals("In your wishlist", text(R.id.product_detail_wishlist_button));
        assertTrue(ShadowToast.showedToast("Saved to your wishlist"));
    }

    @Test
    public void aCustomisableProductIsPersonalisedThenAdded() {
        // Size SKU 300001.M is a customisable product. Adding it must first start
        // CustomisationActivity for a result, with no cart request yet.
        open("300001.M");
        click(R.id.add_to_basket_button);
        Intent customise = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CustomisationActivity.class.getName(), customise.getComponent().getClassName());
        assertFalse(backend.requests().stream().anyMatch(r -> r.contains("/carts")));
        CustomisationActivity form = Robolectric.buildActivity(CustomisationActivity.class, customise).setup().get();
        settle();
        ViewGroup fields = form.findViewById(R.id.customisation_fields);
        // The sixth form field is the flag spinner. Its drop-down row at position 1 shows "uk"
        // with an image, and the image in row 0 is invisible.
        Spinner flags = (Spinner) fields.getChildAt(5);
        View uk = flags.getAdapter().getDropDownView(1, null, flags);
        assertEquals("uk", ((TextView) uk.findViewById(R.id.name)).getText().toString());
        assertTrue(((ImageView) uk.findViewById(R.id.image)).getDrawable() != null);
        assertEquals(View.INVISIBLE, flags.getAdapter().getDropDownView(0, null, flags).findViewById(R.id.image).getVisibility());
        ((EditText) fields.getChildAt(1)).setText("SAM");
        // Choosing position 2 must put "value":"Ireland" into the EXTRA_CUSTOMISATIONS JSON of the
        // result.
        flags.setSelection(2);
        form.findViewById(R.id.customisation_apply_button).performClick();
        assertTrue(shadowOf(form).getResultIntent().getStringExtra(CustomisationActivity.EXTRA_CUSTOMISATIONS).contains("\"value\":\"Ireland\""));
        // The form's result code and intent are handed back to the detail by hand, because the two
        // activities were built separately. Only then does the cart request follow.
        shadowOf(detail).receiveResult(customise, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        assertTrue(requested("POST {store}/carts"));
        assertEquals("1 item in your basket", text(R.id.product_detail_basket_count));
    }

    @Test
    public void theEGiftCardIsPersonalisedIntoTheBasket() {
        open("900001");
        click(R.id.add_to_basket_button);
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The eGift card form receives the size SKU 900001.25.
        assertEquals("900001.25", form.getStringExtra(GiftCardActivity.EXTRA_GIFT_CARD_SKU));
        GiftCardActivity giftCard = Robolectric.buildActivity(GiftCardActivity.class, form).setup().get();
        ((EditText) giftCard.findViewById(R.id.gift_card_recipient)).setText("Alex");
        ((EditText) giftCard.findViewById(R.id.gift_card_email)).setText("alex@example.com");
        ((EditText) giftCard.findViewById(R.id.gift_card_sender)).setText("Sam");
        ((EditText) giftCard.findViewById(R.id.gift_card_email_message)).setText("Happy birthday");
        giftCard.findViewById(R.id.gift_card_submit).performClick();
        settle();
        // Submitting finishes the form with a result, which is fed back to the detail the same way
        // as the customisation result.
        assertTrue(giftCard.isFinishing());
        shadowOf(detail).receiveResult(form, shadowOf(giftCard).getResultCode(), shadowOf(giftCard).getResultIntent());
        settle();
        assertTrue(requested("POST {store}/carts"));
        assertEquals("1 item in your basket", text(R.id.product_detail_basket_count));
    }

    @Test
    public void recommendedProductsShowAndATapOpensOne() {
        open("100001");
        RecyclerView recommended = detail.findViewById(R.id.recommended_products_list);
        // A fixed 600 px height gives the list children, so getChildAt(0) exists. The count of
        // four comes from the adapter, however many rows fit on screen.
        recommended.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recommended.layout(0, 0, 1080, 600);
        assertEquals(4, recommended.getAdapter().getItemCount());
        recommended.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100002", next.getStringExtra(ProductDetailActivity.EXTRA_SKU));
    }
}
