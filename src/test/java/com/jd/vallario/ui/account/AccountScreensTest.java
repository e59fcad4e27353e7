/*
 * Drives the signed-in account screens of MainActivity under Robolectric, against a MeshStubServer
 * that is started before each test and reset after it. Each test reaches a BaseHomeFragment holder
 * and hands it to runAccountJobs: the GB test uses the account menu item, and the IE test saves IE
 * as the store country, then clicks the first row of the more menu. runAccountJobs works only
 * through the fragment shown in the holder's child container. It types into views, clicks, waits
 * with settle, and checks both the fragment class now shown and the request lines the backend
 * recorded. Its sections must run in order, because each one pops the back stack to return to the
 * account screen the next one starts from.
 */
package com.jd.vallario.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.mesh.FasciaConfig2;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.addressedit.AddressEditFragment;
import com.jd.vallario.ui.account.addressmanager.AddressesFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.details.CustomerDetailsFragment;
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment;
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The Account tab (GB) and the More tab (IE), signed in: my details, the address book and the stored cards. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Set in start and handed to LegacyCore.reset in stop; the assertions search its requests()
     * list for the calls the screens sent.
     */
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Waits for queued work: 60 rounds of idling the main looper, each followed by a 25 ms sleep,
     * so about 1.5 seconds per call. Each round also gives other threads time to post their
     * replies. Every click ends with this wait, so shortening it can leave a screen or request not
     * yet there when it is asserted.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Returns the root view of whichever fragment now fills the holder's child container. That
     * fragment changes after each navigation, so callers look it up again rather than keeping a
     * reference. If the container is empty, the chained getView throws NullPointerException.
     */
    private static View shown(BaseHomeFragment holder) {
        return holder.getChildFragmentManager().findFragmentById(holder.getContainerId()).getView();
    }

    /**
     * Measures the list and lays it out at a fixed 1080 by 1920, which binds its visible rows.
     * Without this, the findViewHolderForAdapterPosition lookups below could return null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Clicks the view with that id in the shown fragment, then settles, so the next step sees the
     * result of the click.
     */
    private static void click(BaseHomeFragment holder, int id) {
        shown(holder).findViewById(id).performClick();
        settle();
    }

    /**
     * Sets the text without settling; the value is only read when a later click submits the form.
     */
    private static void type(BaseHomeFragment holder, int id, String text) {
        ((EditText) shown(holder).findViewById(id)).setText(text);
    }

    private static Fragment current(BaseHomeFragment holder) {
        return holder.getChildFragmentManager().findFragmentById(holder.getContainerId());
    }

    /** Signs in on the holder's sign-in screen, then changes the details, adds and edits an address, deletes a card. */
    private void runAccountJobs(BaseHomeFragment holder, String store, String email, String customer, String town, String postcode) {
        type(holder, R.id.customer_login_email_address_value, email);
        type(holder, R.id.customer_login_password_value, "Passw0rd!");
        // Every job below starts from the CustomerAccountFragment that this sign-in shows.
        click(holder, R.id.customer_login_login_button);
        assertTrue(current(holder) instanceof CustomerAccountFragment);
        // The request line expected when the details are saved; in the IE run it reads PUT
        // /stores/scottsie/customers/CUST2.
        String put = "PUT /stores/" + store + "/customers/" + customer;

        click(holder, R.id.customer_account_details_button);
        assertTrue(current(holder) instanceof CustomerDetailsFragment);
        // An empty first name must be refused on the device: the field shows an error and no PUT
        // is recorded.
        type(holder, R.id.customer_details_first_name, "");
        click(holder, R.id.customer_details_save_button);
        assertNotNull(((EditText) shown(holder).findViewById(R.id.customer_details_first_name)).getError());
        assertFalse(backend.requests().contains(put));
        // With a name filled in, the save goes through: the PUT is recorded and the saved message
        // is shown.
        type(holder, R.id.customer_details_first_name, "Alex");
        click(holder, R.id.customer_details_save_button);
        assertTrue(backend.requests().contains(put));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.customer_details_saved),
                ((TextView) shown(holder).findViewById(R.id.customer_details_message)).getText().toString());
        // Returns to the account screen, so the next button is found in the fragment then shown.
        holder.getChildFragmentManager().popBackStackImmediate();

        click(holder, R.id.customer_account_addresses_button);
        assertTrue(current(holder) instanceof AddressesFragment);
        click(holder, R.id.address_manager_add_button);
        assertTrue(current(holder) instanceof AddressEditFragment);
        type(holder, R.id.address_input_town, town);
        Spinner counties = shown(holder).findViewById(R.id.address_input_county_spinner);
        // The loop starts at position 1 and selects the entry equal to town, so the IE run picks
        // Dublin; if nothing matches, the selection stays as it was. In the GB run the town is
        // typed as the county as well.
        if (counties.getVisibility() == View.VISIBLE) {
            // Ireland's counties are a list: the county is picked, not typed
            for (int i = 1; i < counties.getCount(); i++) if (town.equals(counties.getItemAtPosition(i))) counties.setSelection(i);
        } else {
            type(holder, R.id.address_input_county, town);
        }
        type(holder, R.id.address_input_postcode, postcode);
        click(holder, R.id.address_continue_button);
        assertNotNull(((EditText) shown(holder).findViewById(R.id.address_input_address_1)).getError());
        type(holder, R.id.address_input_address_1, "2 New Street");
        click(holder, R.id.address_continue_button);
        assertTrue(current(holder) instanceof AddressesFragment);
        // Looked up again and laid out, because the addresses screen that shows after continue has
        // new views.
        RecyclerView addresses = laidOut(shown(holder).findViewById(R.id.address_manager_list));
        // Two addresses in the list, with the newly added one checked at position 1.
        assertEquals(2, addresses.getAdapter().getItemCount());
        // The town and county were both set to town, so the card must show them on two lines in a
        // row, for example Manchester, a line break, then Manchester.
        assertTrue(((TextView) addresses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address_card_delivery_address_text))
                .getText().toString().contains(town + "\n" + town));
        CompoundButton primary = addresses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address_card_selection);
        assertFalse(primary.isChecked());
        // Checks the new address's selection button. After settle, the list is fetched and laid
        // out again, and the row must still be checked once it has been rebound.
        primary.setChecked(true);
        settle();
        addresses = laidOut(shown(holder).findViewById(R.id.address_manager_list));
        assertTrue(((CompoundButton) addresses.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.address_card_selection)).isChecked());
        holder.getChildFragmentManager().popBackStackImmediate();

        click(holder, R.id.customer_account_cards_button);
        assertTrue(current(holder) instanceof StoredCardsFragment);
        RecyclerView cards = laidOut(shown(holder).findViewById(R.id.stored_cards_list));
        // Two stored cards. Deleting the first must send a DELETE for CARD1 and leave one card in
        // a freshly looked-up list.
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stored_card_delete_button).performClick();
        settle();
        assertTrue(backend.requests().contains("DELETE /stores/" + store + "/customers/" + customer + "/paymentcard/CARD1"));
        assertEquals(1, ((RecyclerView) shown(holder).findViewById(R.id.stored_cards_list)).getAdapter().getItemCount());
    }

    @Test
    public void accountTabChangesDetailsAddressesAndStoredCards() {
        // Started with the plain launcher intent; settling lets start-up work finish before the
        // menu is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        settle();
        main.selectMenuItem(R.id.menu_account);
        settle();
        // The account tab's holder is expected to show the sign-in screen first; the GB customer
        // is CUST1.
        runAccountJobs((BaseHomeFragment) main.getCurrentFragment(), LegacyCore.STORE, "sam.scott@example.com", "CUST1", "Manchester", "M2 2BB");
    }

    @Test
    public void moreTabChangesDetailsAddressesAndStoredCards() {
        // Saved before the activity is built, so the app starts with the IE store. The requests
        // expected afterwards use store scottsie, and the county is picked from a spinner.
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        settle();
        main.selectMenuItem(R.id.menu_more);
        settle();
        BaseHomeFragment more = (BaseHomeFragment) main.getCurrentFragment();
        // The more menu's list is laid out so its first row can be clicked. That row is expected
        // to open the sign-in screen inside the same holder.
        RecyclerView entries = laidOut(more.getView().findViewById(R.id.recyclerview));
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        runAccountJobs(more, "scottsie", "aoife.byrne@example.com", "CUST2", "Dublin", "D02 AF30");
    }
}
