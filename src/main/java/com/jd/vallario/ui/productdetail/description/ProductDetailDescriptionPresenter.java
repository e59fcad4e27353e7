/*
 * Loads a product through the repository's cached-result call and pushes its text fields,
 * sustainability level and certifications into the view. The constructor registers the presenter
 * with the view. loadDescription shows progress, and on success bindProduct runs each apply step
 * in a fixed order. Each text step shows a field only when it is non-empty. An unrecognised
 * sustainability level is recorded and hides that section, and certification display is handed to
 * PriceFormatter with a callback that picks an image or a badge.
 */
package com.jd.vallario.ui.productdetail.description;

import com.scotts.menswear.R;

import java.util.Locale;

import app.util2.AppUtils;

import app.callback.ResultCallback;

import search.SearchController;

import pricing.PriceFormatter;

import app.product.model.Product2;
import app.product.model.SizeGroup;

public class ProductDetailDescriptionPresenter implements ProductDetailDescriptionContract$Presenter {
    private final ProductDetailDescriptionContract$View view;
    private final SearchController repository;

    /**
     * Both fields are assigned before setPresenter, so the view can call back into a fully set-up
     * presenter as soon as it is registered.
     */
    public ProductDetailDescriptionPresenter(ProductDetailDescriptionContract$View view, SearchController repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    /** The first state: nothing loading, no sustainability level until the product gives one. */
    @Override
    public void start() {
        view.setProgressVisible(false);
        view.setSustainabilityVisible(false);
    }

    @Override
    public void loadDescription(String productId, final boolean hasVideo) {
        // Each callback hides the progress indicator. On success this happens only after binding,
        // so the indicator stays up until every field has been applied.
        view.setProgressVisible(true);
        repository.fetchCachedResult(productId, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                bindProduct(product, hasVideo);
                view.setProgressVisible(false);
            }

            @Override
            public void onError(int errorCode) {
                view.setProgressVisible(false);
                view.showError(errorCode);
            }
        });
    }

    private void bindProduct(Product2 product, boolean hasVideo) {
        // Content is hidden first. A null or empty field skips its show call, leaving whatever the
        // view already displays for it.
        view.setContentVisible(false);
        applyDescription(product.getName());
        applyHighlights(product.getLongDescriptionHTML());
        applyFeatures(product.getFabric());
        applySustainabilityLevel(product.getProductSustainability());
        applyCare(product.getColour());
        // For example, "A1" and "B2" give "A1/B2", and an empty second value gives "A1". An empty
        // first value shows nothing, even when the second is set.
        applyComposition(product.getSku(), product.getProductReference());
        applySustainability(product, hasVideo);
    }

    private void applyDescription(String description) {
        if (isNotEmpty(description)) {
            view.showDescription(description);
        }
    }

    private void applyHighlights(String highlights) {
        if (isNotEmpty(highlights)) {
            view.showHighlights(highlights);
        }
    }

    private void applyFeatures(String features) {
        if (isNotEmpty(features)) {
            view.showFeatures(features);
        }
    }

    private void applySustainabilityLevel(String sustainabilityLevel) {
        if (sustainabilityLevel != null) {
            // The section is made visible before parsing, so a failed parse below can hide it
            // again.
            view.setSustainabilityVisible(true);
            try {
                // valueOf needs an exact, case-sensitive constant name, so "g" or "" throws
                // IllegalArgumentException, which is caught below. Null never reaches here.
                final SizeGroup level = SizeGroup.valueOf(sustainabilityLevel);
                switch (level) {
                    case G:
                        view.showSustainabilityStatement(view.getString(R.string.sustainability_gold_statement));
                        // Gold clears the recycled statement with null, while silver and bronze
                        // both show the same recycled text.
                        view.showRecycledStatement(null);
                        break;
                    case S:
                        view.showSustainabilityStatement(view.getString(R.string.sustainability_silver_statement));
                        view.showRecycledStatement(view.getString(R.string.sustainability_made_from_recycled_statement));
                        break;
                    case B:
                        view.showSustainabilityStatement(view.getString(R.string.sustainability_bronze_statement));
                        view.showRecycledStatement(view.getString(R.string.sustainability_made_from_recycled_statement));
                        break;
                }
            } catch (IllegalArgumentException e) {
                AppUtils.recordException2(e, true);
                view.setSustainabilityVisible(false);
            }
        } else {
            view.setSustainabilityVisible(false);
        }
    }

    private void applyCare(String care) {
        if (isNotEmpty(care)) {
            view.showCare(care);
        }
    }

    private void applyComposition(String composition, String composition2) {
        if (isNotEmpty(composition)) {
            if (isNotEmpty(composition2))
                composition += "/" + composition2;
            view.showComposition(composition);
        }
    }

    private void applySustainability(Product2 product, boolean hasVideo) {
        // The certification lookup receives the view's context and country code, the video flag
        // and the default locale, and reports results through showCertifications.
        PriceFormatter.bindCertifications(
                view.getContext(),
                product,
                hasVideo,
                view.getCountryCode(),
                this::showCertifications,
                Locale.getDefault());
    }

    private void showCertifications(String name, String image) {
        // A certification without an image falls back to a name-only badge.
        if (image != null) {
            view.showCertification(name, image);
        } else {
            view.showSustainabilityBadge(name);
        }
    }

    /**
     * A whitespace-only string counts as non-empty and is shown.
     */
    private static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
