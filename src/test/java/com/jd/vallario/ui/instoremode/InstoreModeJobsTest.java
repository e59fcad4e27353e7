/*
 * Exercises in-store mode reached by its app link: picking a store from the list, the store's
 * home, scanning a barcode and the try-on requests made in the store. The scanner is not run for
 * real: scan builds the barcode reader from the intent in-store mode started for a result, types
 * the code into it and hands its result back to the caller. Stores are picked by the name their
 * row shows, and SizeLookup is read for the chosen store id and for the shopper's id, which the
 * try-on test posts straight to the stub backend. One test instead checks that the More menu
 * offers the mode once the store country is IE.
 */
package com.jd.vallario.ui.instoremode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.instore.SizeLookup;
import app.mesh.FasciaConfig2;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.barcodereader.InstoreBarcodeScannerActivity;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.scotts.menswear.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** In-store mode as the app link "instoremode" opens it: a store chosen, its home, a barcode, try-on requests. */
@RunWith(RobolectricTestRunner.class)
public class InstoreModeJobsTest {
    private MeshStubServer backend;
    /**
     * Opened in start from the link's next started activity; choose, scan and the tests act on it.
     */
    private InstoreModeActivity instore;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=instoremode"))).setup().get();
        settle(main);
        instore = Robolectric.buildActivity(InstoreModeActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle(instore);
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Sixty rounds of main-looper idle, a 1080 by 1920 window layout so rows exist, and a 25 ms
     * sleep for other threads to post back.
     */
    private static void settle(Activity activity) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the store list's row that names {@code store}. */
    private void choose(String store) {
        // Searches only inside the store list and climbs to the list's direct child, so the row
        // itself gets the click; a name the list doesn't show leaves row null and the climb
        // throws.
        View row = withText(instore.findViewById(R.id.recyclerview), store);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        settle(instore);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types {@code code} into the barcode reader {@code from} opened, and hands its answer back. */
    private void scan(Activity from, String code) {
        // The intent in-store mode started for a result, which must target the barcode reader.
        Intent reader = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(InstoreBarcodeScannerActivity.class.getName(), reader.getComponent().getClassName());
        // Built with setup but never made visible; the typed code and the Next tap are all it gets
        // before its result is read.
        InstoreBarcodeScannerActivity scanner = Robolectric.buildActivity(InstoreBarcodeScannerActivity.class, reader).setup().get();
        ((EditText) scanner.findViewById(R.id.instore_scanner_barcode_input)).setText(code);
        scanner.findViewById(R.id.next_button).performClick();
        // The reader's result code and data go back to the caller as if the reader had finished,
        // and the caller then settles.
        shadowOf(from).receiveResult(reader, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle(from);
    }

    @Test
    public void theMoreMenuListsInStoreModeAndOpensIt() {
        // IE is saved as the store country before MainActivity starts; the test relies on it for
        // the More menu to list the entry.
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible().get();
        settle(main);
        // Opens the More tab, finds the entry's label in its fragment and climbs to the list row
        // to tap it.
        main.selectMenuItem(R.id.menu_more);
        settle(main);
        View entry = withText(((MoreFragmentHolder) main.getCurrentFragment()).requireView(), "In-Store Mode");
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        settle(main);
        assertEquals(InstoreModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoreWithoutInstoreModeIsRefusedAndAnotherOpensItsHome() {
        choose("London Oxford Street");
        // London Oxford Street is refused, so the store home stays gone.
        assertEquals(View.GONE, instore.findViewById(R.id.instore_store_home).getVisibility());

        choose("Manchester Arndale");
        assertEquals(View.VISIBLE, instore.findViewById(R.id.instore_store_home).getVisibility());
        assertEquals("Manchester Arndale", text(instore, R.id.instore_store_name));
        assertTrue(text(instore, R.id.instore_store_hours).contains("09:00 - 21:00"));
        // Manchester Arndale is accepted: its home shows name and hours, the backend has been
        // asked about SC001, and SizeLookup now holds SC001 as the store id.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET ") && r.contains("SC001")));
        assertEquals("SC001", SizeLookup.getStoreId());
    }

    @Test
    public void aBarcodeFindsItsProductAndAnUnknownOneIsSaid() {
        choose("Manchester Arndale");
        // Camera permission is granted before the scan button is tapped, and the reader is then
        // started for a result.
        shadowOf(instore.getApplication()).grantPermissions("android.permission.CAMERA");
        instore.findViewById(R.id.instore_scan_button).performClick();
        scan(instore, "999");
        // An unknown code shows the not-found text formatted with the code itself.
        assertEquals(instore.getString(R.string.instore_mode_product_not_found, "999"), text(instore, R.id.instore_scan_result));

        instore.findViewById(R.id.instore_scan_button).performClick();
        scan(instore, "5020000100002");
        // A known barcode is looked up on the backend's barcodes path, starts the product detail,
        // and leaves a result text naming 200001.
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/barcodes/5020000100002"));
        Intent product = shadowOf(instore).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(text(instore, R.id.instore_scan_result).contains("200001"));
    }

    @Test
    public void tryOnRequestsMadeInTheStoreAreListed() throws Exception {
        // the fitting room takes a request for a size under this shopper's id
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "stores/" + LegacyCore.STORE
                + "/products/100001.8/tryonRequests").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("x-api-key", "scottsgb-oauth-apikey");
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = post.getOutputStream()) {
            // The body ties the request to store SC001 and to the shopper id SizeLookup gives for
            // this app.
            body.write(("{\"storeLocationID\":\"SC001\",\"userID\":\"" + SizeLookup.getUserId(instore) + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The test goes on to the store only if the backend took the request.
        assertEquals(200, post.getResponseCode());

        // The store is chosen after the request exists, so its home counts one try-on request.
        choose("Manchester Arndale");
        assertEquals(instore.getString(R.string.instore_mode_tryon_count, 1), text(instore, R.id.instore_tryon_summary));
        instore.findViewById(R.id.instore_tryon_button).performClick();
        Intent opened = shadowOf(instore).getNextStartedActivity();
        assertEquals(TryonRequestsActivity.class.getName(), opened.getComponent().getClassName());
        // TryonRequestsActivity is built from the intent the button started, then shown and
        // settled; it lists the single request.
        ActivityController<TryonRequestsActivity> requests = Robolectric.buildActivity(TryonRequestsActivity.class, opened).setup().visible();
        settle(requests.get());
        assertEquals(requests.get().getString(R.string.tryon_requests_count, 1), text(requests.get(), R.id.tryon_requests_count));
        assertEquals(1, ((RecyclerView) requests.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        requests.pause(); // stops the screen's refresh timer
    }
}
