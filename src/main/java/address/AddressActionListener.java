package address;

import app.data.model.CustomerAddress;

/** What the address book hears from its list: an address picked or an address to delete. */
public interface AddressActionListener {

    /**
     * Called with the address the user tapped in the list.
     */
    void onAddressSelected(CustomerAddress address);

    void onDeleteAddress(CustomerAddress address);
}
