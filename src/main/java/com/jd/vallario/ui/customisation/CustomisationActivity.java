/*
 * Loads the product for the sku, from the search controller's cache when it has one or otherwise
 * through loadSearchResult, and builds one label and one input per customisation in
 * showCustomisations. The inputs and options lists are filled together, so index i of each refers
 * to the same field. handleClick, reached through CustomisationApplyClickListener, first validates
 * every value with check and then walks the product's sets again in the same order, with the same
 * skipping, to pair values with options. The size and image extras are only displayed; the sku is
 * returned with the result.
 */
package com.jd.vallario.ui.customisation;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.vallario.ui.list.CustomisationListAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.product.model.Customisation2;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import search.SearchController;

/**
 * Personalisation of a product (extras "sku", "size", "image", started for result 678 by the product detail screen):
 * one field a customisation of the product's customisation sets (a choice where the values are fixed, else free
 * text), checked against its rules; Apply answers RESULT_OK with the chosen sets as JSON (extra "customisations").
 */
public class CustomisationActivity extends AppCompatActivity {

    /**
     * Holds a JSON array of customisation sets as a string.
     */
    public static final String EXTRA_CUSTOMISATIONS = "customisations";

    private SearchController searchController;
    private ProgressBar progress;
    private TextView message;
    private LinearLayout fields;
    private Button applyButton;
    private String sku;
    /**
     * Stays null until a product is shown; until then Apply does nothing.
     */
    private Product2 product;
    /**
     * This list and options are parallel: entry i of each is the same field, and valueOf relies on
     * that.
     */
    private final List<View> inputs = new ArrayList<>();
    private final List<Customisation2> options = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customisation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.customisation_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        progress = findViewById(R.id.progressSpinner);
        message = findViewById(R.id.customisation_message);
        fields = findViewById(R.id.customisation_fields);
        applyButton = findViewById(R.id.customisation_apply_button);
        // Set before any product loads; handleClick returns early until fields exist.
        applyButton.setOnClickListener(new CustomisationApplyClickListener(this));

        Bundle extras = getIntent().getExtras();
        // With no extras, size, image and sku are all null. A missing size hides the size line,
        // and a missing sku leads to the error message.
        String size = extras != null ? extras.getString("size") : null;
        String image = extras != null ? extras.getString("image") : null;
        sku = extras != null ? extras.getString("sku") : null;
        TextView sizeText = findViewById(R.id.customisation_size);
        if (size != null) {
            sizeText.setText(getString(R.string.customisation_size_text) + ": " + size);
        } else {
            sizeText.setVisibility(View.GONE);
        }
        if (image != null) {
            Glide.with(this).load(image).into((ImageView) findViewById(R.id.customisation_image));
        }
        searchController = ServiceFactory.createAnalyticsModule(this, false);
        loadProduct();
    }

    private void loadProduct() {
        // A null or empty sku shows the error without making any request, leaving product null.
        if (TextUtils.isEmpty(sku)) {
            showMessage(getString(R.string.customisation_error));
            return;
        }
        // A cached product is shown at once, with no spinner and no request.
        Product2 cached = searchController.getCachedResult(sku);
        if (cached != null) {
            showCustomisations(cached);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        // Both outcomes hide the spinner and update views inside runOnUiThread.
        searchController.loadSearchResult(new AppNetworkStatus(this), sku, false, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 result) {
                runOnUiThread(() -> {
                    progress.setVisibility(View.GONE);
                    showCustomisations(result);
                });
            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(() -> {
                    progress.setVisibility(View.GONE);
                    showMessage(getString(R.string.customisation_error));
                });
            }
        });
    }

    private void showMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    private void showCustomisations(Product2 result) {
        product = result;
        // Clears the views and both lists before rebuilding, so a second call cannot duplicate
        // fields or shift their indexes.
        fields.removeAllViews();
        inputs.clear();
        options.clear();
        List<ProductSummary> sets = result.getCustomisationSets();
        if (sets != null) {
            for (ProductSummary set : sets) {
                // Sets whose customisation list is null are skipped; handleClick skips them the
                // same way so that the indexes line up.
                if (set.getCustomisations() == null) {
                    continue;
                }
                for (Customisation2 option : set.getCustomisations()) {
                    TextView label = new TextView(this);
                    label.setText(option.getName());
                    fields.addView(label);
                    View input;
                    // A non-empty list of allowed values gives a spinner. A null or empty list
                    // gives free text.
                    if (option.getAllowedValues() != null && !option.getAllowedValues().isEmpty()) {
                        Spinner spinner = new Spinner(this);
                        spinner.setAdapter(new CustomisationListAdapter(this, R.layout.customisation_spinner_item, option.getAllowedValues()));
                        input = spinner;
                    } else {
                        EditText editText = new EditText(this);
                        editText.setHint(option.getDescription());
                        // A null or non-positive maximum means no limit. A maximum of 10 stops
                        // typing at 10 characters.
                        if (option.getMaxLength() != null && option.getMaxLength() > 0) {
                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(option.getMaxLength())});
                        }
                        input = editText;
                    }
                    fields.addView(input);
                    inputs.add(input);
                    options.add(option);
                }
            }
        }
        // With no fields, Apply is disabled and a message says there is nothing to customise.
        if (options.isEmpty()) {
            showMessage(getString(R.string.customisation_none));
            applyButton.setEnabled(false);
        } else {
            message.setVisibility(View.GONE);
            applyButton.setEnabled(true);
        }
    }

    private String valueOf(int index) {
        // A spinner with no selection yields an empty string. Text is trimmed, so "  AB " yields
        // "AB", and the checks see the trimmed value.
        View input = inputs.get(index);
        if (input instanceof Spinner) {
            Object item = ((Spinner) input).getSelectedItem();
            return item != null ? item.toString() : "";
        }
        return ((EditText) input).getText().toString().trim();
    }

    /** A rule the value breaks, or null. */
    private String check(Customisation2 option, String value) {
        if (value.isEmpty()) {
            // An empty value passes only when the option is optional; otherwise the error names
            // the field. A non-empty optional value still goes through the checks below.
            return option.isOptional() ? null : getString(R.string.customisation_required, option.getName());
        }
        // With a minimum length of 3, "AB" gives the too-short message naming the field and the
        // minimum.
        if (value.length() < option.getMinLength()) {
            return getString(R.string.customisation_too_short, option.getName(), option.getMinLength());
        }
        String allowed = option.getAllowedCharacters();
        // Characters are checked only for free-text fields; a spinner's fixed values are not
        // checked.
        if (!TextUtils.isEmpty(allowed) && (option.getAllowedValues() == null || option.getAllowedValues().isEmpty())) {
            for (char c : value.toCharArray()) {
                if (allowed.indexOf(c) < 0 && !(c == ' ' && allowed.contains(" "))) {
                    return getString(R.string.customisation_invalid_characters, option.getName());
                }
            }
        }
        return null;
    }

    /** Apply: checks every field, then answers the product's customisation sets with the values filled in. */
    void handleClick() {
        // Also guarantees below that getCustomisationSets is non-null, because options can only be
        // non-empty when the sets were present.
        if (product == null || options.isEmpty()) {
            return;
        }
        // Stops at the first field that breaks a rule, shows its message and keeps the screen
        // open; no JSON is built until every field passes.
        for (int i = 0; i < options.size(); i++) {
            String problem = check(options.get(i), valueOf(i));
            if (problem != null) {
                showMessage(problem);
                return;
            }
        }
        Gson gson = new Gson();
        JsonArray chosen = new JsonArray();
        int index = 0;
        for (ProductSummary set : product.getCustomisationSets()) {
            if (set.getCustomisations() == null) {
                continue;
            }
            // The set is serialised as Gson renders it, and its customisations entry is then
            // replaced by the option objects built below.
            JsonObject setJson = gson.toJsonTree(set).getAsJsonObject();
            JsonArray values = new JsonArray();
            boolean filled = false;
            for (Customisation2 option : set.getCustomisations()) {
                JsonObject optionJson = gson.toJsonTree(option).getAsJsonObject();
                // index advances once per option, in the same order that showCustomisations built
                // the inputs. Changing one loop without the other would pair values with the wrong
                // options.
                String value = valueOf(index++);
                // An empty value or "No Flag" is not written, but the option object is still kept
                // in the set.
                if (!value.isEmpty() && !"No Flag".equals(value)) {
                    optionJson.addProperty("value", value);
                    filled = true;
                }
                values.add(optionJson);
            }
            // Only sets with at least one written value are returned. If no value is written, the
            // result is an empty array, still sent with RESULT_OK.
            if (filled) {
                setJson.add("customisations", values);
                chosen.add(setJson);
            }
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_CUSTOMISATIONS, chosen.toString());
        // Returns the sku so the caller can tell which product the customisations belong to.
        result.putExtra("sku", sku);
        setResult(RESULT_OK, result);
        finish();
    }
}
