/*
 * Loads one store by the ID in the fragment's arguments and fills in its details view.
 * onViewCreated hides everything and asks the presenter to load. The presenter calls showStore,
 * then the view draws the store and hands control back through refreshView and start. Buttons act
 * on the store last shown: toggling the hours, directions and saving. Subclasses are created with
 * newInstance so the store ID travels in the arguments.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scotts.menswear.R;
import com.vallario.domain.entities.store.StoreDetails;

import java.util.Locale;

import app.logging.AppNetworkStatus;

/** A store's details: name, address, phone (tap to call), distance, map position, opening hours, directions and save. */
public abstract class BaseStoreDetailsFragment extends Fragment implements StoreDetailsContract$View {

    /**
     * Key for the store ID in the arguments.
     */
    private static final String ARG_STORE_ID = "store_id";

    private StoreDetailsContract$Presenter presenter;
    private StoreDetails store;

    private ProgressBar progress;
    private View content;
    private TextView errorText;
    private TextView nameText;
    private TextView addressText;
    private TextView phoneText;
    private TextView distanceText;
    private TextView mapText;
    private TextView openingHoursText;
    private Button openingHoursButton;
    private Button directionsButton;
    private Button saveButton;

    /**
     * Creates the subclass by reflection, which needs a public no-argument constructor; failures
     * are rethrown unchecked. The ID goes in the arguments, which the framework restores when it
     * recreates the fragment.
     */
    public static <T extends BaseStoreDetailsFragment> T newInstance(Class<T> type, String storeId) {
        try {
            T fragment = type.newInstance();
            Bundle args = new Bundle();
            args.putString(ARG_STORE_ID, storeId);
            fragment.setArguments(args);
            return fragment;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setPresenter(StoreDetailsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_store_details, container, false);
        progress = root.findViewById(R.id.store_details_progress);
        content = root.findViewById(R.id.store_details_content);
        errorText = root.findViewById(R.id.store_details_error);
        nameText = root.findViewById(R.id.store_details_name);
        addressText = root.findViewById(R.id.store_details_address);
        phoneText = root.findViewById(R.id.store_details_phone);
        distanceText = root.findViewById(R.id.store_details_distance);
        mapText = root.findViewById(R.id.store_details_map);
        openingHoursText = root.findViewById(R.id.store_details_opening_hours);
        openingHoursButton = root.findViewById(R.id.store_details_opening_hours_button);
        directionsButton = root.findViewById(R.id.store_details_directions_button);
        saveButton = root.findViewById(R.id.store_details_save_button);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content, error and hours stay hidden until the presenter reports a result.
        content.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        openingHoursText.setVisibility(View.GONE);
        openingHoursButton.setOnClickListener(v -> presenter.showOpeningHours());
        // Directions and save act on the store set by the last showStore call.
        directionsButton.setOnClickListener(v -> presenter.openDirections(store));
        saveButton.setOnClickListener(v -> {
            presenter.saveStore(store);
            // Disabled and relabelled at once, without waiting for the presenter's result.
            saveButton.setEnabled(false);
            saveButton.setText(R.string.store_details_saved);
        });
        // Missing arguments give a null store ID, which is passed to the presenter unchanged.
        String storeId = getArguments() == null ? null : getArguments().getString(ARG_STORE_ID);
        presenter.loadStoreDetails(new AppNetworkStatus(requireContext()), storeId, true, null);
    }

    @Override
    public void showStore(StoreDetails storeDetails) {
        // Kept for the directions, save and map actions, which are reached after this call.
        store = storeDetails;
        nameText.setText(storeDetails.getName());
        addressText.setText(getString(R.string.store_address_format, String.valueOf(storeDetails.getAddress1()),
                String.valueOf(storeDetails.getAddress3()), String.valueOf(storeDetails.getPostcode())));
        phoneText.setText(storeDetails.getPhone());
        phoneText.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(storeDetails.getPhone())) {
                // ACTION_DIAL only opens the dialer with the number filled in, and an empty number
                // does nothing. The user still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeDetails.getPhone())));
            }
        });
        // The distance is shown only when positive, so zero means unknown and is hidden. The units
        // string must exactly name a DistanceUnit constant, otherwise Enum.valueOf throws.
        if (storeDetails.getDistance() > 0f) {
            distanceText.setText(common.AppSettings.formatDistance(
                    repository.StoreRepository.DistanceUnit.valueOf(storeDetails.getDistanceUnits()), storeDetails.getDistance()));
            distanceText.setVisibility(View.VISIBLE);
        } else {
            distanceText.setVisibility(View.GONE);
        }
        // Each day with no hours shows the closed text.
        openingHoursText.setText(getString(R.string.store_opening_hours_format,
                hours(storeDetails.getOpenMon()), hours(storeDetails.getOpenTues()), hours(storeDetails.getOpenWed()),
                hours(storeDetails.getOpenThurs()), hours(storeDetails.getOpenFri()), hours(storeDetails.getOpenSat()),
                hours(storeDetails.getOpenSun())));
        // A store already saved starts with the save button disabled and marked as saved.
        if (storeDetails.isFavourite()) {
            saveButton.setEnabled(false);
            saveButton.setText(R.string.store_details_saved);
        }
        // Called only after the fields are filled, so the presenter's refreshView and start see a
        // drawn store.
        presenter.refreshView();
        presenter.start();
    }

    private String hours(String value) {
        return TextUtils.isEmpty(value) ? getString(R.string.store_closed) : value;
    }

    @Override
    public void showStoreMap() {
        // Needs a shown store and both coordinates. They are displayed as their raw strings,
        // unparsed.
        if (store != null && store.getLatitude() != null && store.getLongitude() != null) {
            mapText.setText(String.format(Locale.UK, "%s, %s", store.getLatitude(), store.getLongitude()));
            mapText.setVisibility(View.VISIBLE);
        } else {
            mapText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean status) {
        progress.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContent() {
        errorText.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        content.setVisibility(View.GONE);
        errorText.setText(errorMessage);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public String getStringResource(int resId) {
        return getString(resId);
    }

    @Override
    public void showOpeningHours() {
        // Each tap flips the hours text between shown and hidden.
        boolean shown = openingHoursText.getVisibility() == View.VISIBLE;
        openingHoursText.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}
