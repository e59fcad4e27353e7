/*
 * Builds the description tab from the product id and video flag passed as fragment arguments.
 * onCreateView looks up every target view, then onViewCreated creates a presenter around a
 * MainThreadView wrapper of this view and an analytics module, starts it and asks it to load the
 * description. The presenter then drives the view methods, which fill text views, switch the
 * progress, empty, sustainability and recycled blocks, and append badge and certification rows to
 * the certifications container. Callbacks need the views looked up first, which the order
 * onCreateView then onViewCreated gives.
 */
package com.jd.vallario.ui.productdetail.description;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jd.vallario.ui.checkout.MainThreadView;
import com.scotts.menswear.R;

import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;

/**
 * Product detail tab: the description of the product the detail screen has loaded (title, highlights, features,
 * composition, care, sustainability level and certifications), read by {@link ProductDetailDescriptionPresenter}.
 */
public class ProductDetailDescriptionFragment extends Fragment implements ProductDetailDescriptionContract$View {

    /**
     * Bundle keys written by newInstance and read back in onViewCreated, so both sides must use
     * the same constants.
     */
    private static final String ARG_PRODUCT_ID = "productId";
    private static final String ARG_HAS_VIDEO = "hasVideo";

    private ProductDetailDescriptionContract$Presenter presenter;
    private ProgressBar progress;
    private TextView emptyText;
    private TextView title;
    private TextView highlights;
    private TextView features;
    private TextView composition;
    private TextView care;
    private View sustainability;
    private TextView sustainabilityStatement;
    private TextView recycledStatement;
    private LinearLayout certifications;

    /**
     * The id and flag go into the arguments Bundle rather than fields, so they survive the
     * framework recreating the fragment.
     */
    public static ProductDetailDescriptionFragment newInstance(String productId, boolean hasVideo) {
        ProductDetailDescriptionFragment fragment = new ProductDetailDescriptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_ID, productId);
        args.putBoolean(ARG_HAS_VIDEO, hasVideo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only place presenter is assigned; onViewCreated relies on this having been called before it
     * calls start.
     */
    @Override
    public void setPresenter(ProductDetailDescriptionContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(R.layout.product_detail_description_fragment, container, false);
        progress = root.findViewById(R.id.product_description_progress);
        emptyText = root.findViewById(R.id.product_description_empty);
        title = root.findViewById(R.id.product_description_title);
        highlights = root.findViewById(R.id.product_description_highlights);
        features = root.findViewById(R.id.product_description_features);
        composition = root.findViewById(R.id.product_description_composition);
        care = root.findViewById(R.id.product_description_care);
        sustainability = root.findViewById(R.id.product_description_sustainability);
        sustainabilityStatement = root.findViewById(R.id.product_description_sustainability_statement);
        recycledStatement = root.findViewById(R.id.product_description_recycled_statement);
        certifications = root.findViewById(R.id.product_description_certifications);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the wrapped view, not this fragment directly, and a new presenter is
        // built each time the view is created.
        new ProductDetailDescriptionPresenter(MainThreadView.of(ProductDetailDescriptionContract$View.class, this),
                ServiceFactory.createAnalyticsModule(requireContext(), false));
        // requireArguments throws if the fragment was made without arguments; a missing key gives
        // a null id or a false video flag.
        Bundle args = requireArguments();
        presenter.start();
        presenter.loadDescription(args.getString(ARG_PRODUCT_ID), args.getBoolean(ARG_HAS_VIDEO));
    }

    /**
     * Title, highlights, features, composition and care are only ever made visible through this
     * helper and never hidden again here, so once filled they stay shown.
     */
    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no room in the layout.
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether the "no information" text stands in place of the description. */
    @Override
    public void setContentVisible(boolean visible) {
        emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSustainabilityBadge(String badge) {
        // Each call appends a new line to the certifications container and nothing here clears it,
        // so repeated or duplicate badges pile up as separate rows.
        TextView text = new TextView(requireContext());
        text.setText(badge);
        certifications.addView(text);
    }

    @Override
    public void showDescription(String text) {
        show(title, text);
    }

    @Override
    public void showHighlights(String description) {
        // fromHtml turns the markup into styled text, toString keeps only the plain characters,
        // and trim drops the line breaks that block tags such as a paragraph can leave at the
        // ends.
        show(highlights, Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT).toString().trim());
    }

    @Override
    public void showFeatures(String description) {
        // The description is inserted into the format placeholder of the string resource, as are
        // composition and care below.
        show(features, getString(R.string.product_detail_description_features, description));
    }

    @Override
    public void showComposition(String description) {
        show(composition, getString(R.string.product_detail_description_composition, description));
    }

    @Override
    public void showCare(String description) {
        show(care, getString(R.string.product_detail_description_care, description));
    }

    @Override
    public void showError(int errorCode) {
        // Code 1 picks the offline message; every other code, including 0, picks the unavailable
        // one, shown in the same text as the empty state.
        show(emptyText, getString(errorCode == 1 ? R.string.product_detail_info_offline : R.string.product_detail_info_unavailable));
    }

    @Override
    public void showSustainabilityStatement(String statement) {
        // Only the text changes here; whether the sustainability block shows at all comes from
        // setSustainabilityVisible.
        sustainabilityStatement.setText(statement);
    }

    @Override
    public String getCountryCode() {
        // The country comes from the store configuration singleton, not from the device locale.
        return FasciaConfig2.getInstance().getStoreCountryCode();
    }

    @Override
    public void showRecycledStatement(String statement) {
        recycledStatement.setText(statement);
        // A null statement hides the line, while an empty string still leaves it visible with no
        // text.
        recycledStatement.setVisibility(statement != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSustainabilityVisible(boolean visible) {
        sustainability.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCertification(String name, String imageUrl) {
        // One horizontal row per call: a square image sized from a dimension resource, then the
        // name, both added before the image is loaded.
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        ImageView image = new ImageView(requireContext());
        int size = getResources().getDimensionPixelSize(R.dimen.product_detail_certification_size);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(requireContext());
        text.setText(name);
        row.addView(text);
        certifications.addView(row);
        // Glide.with(image) scopes the request to the screen that holds the view, and loading
        // starts only after the row is attached.
        Glide.with(image).load(imageUrl).into(image);
    }
}
