package app.model.search;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.product.model.Product2;

/**
 * Search model
 */
public class SearchResult {

    /**
     * count: number of products returned
     */
    @Expose
    @SerializedName("count")
    private int count;

    /**
     * selectedFacets: list of selected Facet
     */
    @Expose
    @SerializedName("selectedFacets")
    private List<Facet2> selectedFacets = null;

    /**
     * Facets value available for Product filter
     */
    @Expose
    @SerializedName("facets")
    private List<Facet2> facets = null;

    /**
     * Display name of the result category
     */
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("path")
    private String path;

    /**
     * This property contains Banner information, which is used in product list fragment
     */
    @Expose
    @SerializedName("productListingBanners")
    private List<Banner2> productListingBanner = null;

    /**
     * properties: Product list
     */
    @Expose
    @SerializedName("products")

    private List<Product2> products = null;
    /**
     * Kept as a raw JsonElement, so its structure is not fixed by a model class; null when absent.
     */
    @Expose
    @SerializedName("searchFeedback")
    private JsonElement searchFeedBack = null;
    /**
     * newProductCount: count set together with the product list
     */
    private int newProductCount =0;
    @Expose
    @SerializedName("sortOrder")
    private SortOrder sortOrder;
    @Expose
    @SerializedName("start")
    private int start;
    @Expose
    @SerializedName("pageCount")
    private int pageCount;
    /**
     * totalFound is the full match count, while count is the number of products in this response.
     */
    @Expose
    @SerializedName("totalFound")
    private int totalFound;

    /**
     * redirect: whether the product is redirected
     */
    private boolean redirect;

    /**
     * sku: sku of the product
     */
    private String sku;

    /**
     * Get the total number of products returned in a search result
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

    /**
     * Get facets that the user has already selected.
     *
     * @return selectedFacets list
     */
    public List<Facet2> getSelectedFacets() {
        return selectedFacets;
    }

    /**
     * gets the available list of Facet label and values for users to have the ability to
     * filter the results further.
     *
     * @return facets
     */
    public List<Facet2> getFacets() {
        return facets;
    }

    /**
     * Get the Display name of the result category.
     *
     * @return display name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the new count of product list
     *
     * @return newProductCount
     */
    public int getNewProductCount() {
        // Stays 0 until updateProducts is called; it lacks @Expose, so Gson set to require @Expose
        // never fills it.
        return newProductCount;
    }

    /**
     * Gets the path of the result.
     *
     * @return path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Get the product list banner information from API response
     *
     * @return productListingBanner
     */
    public List<Banner2> getProductListingBanners() {
        return productListingBanner;
    }

    /**
     * Get the list of products returned.
     *
     * @return The product list
     */
    public List<Product2> getProducts() {
        // Null when the response has no products key.
        return products;
    }

    /**
     * Replaces the product list and sets the new product count.
     *
     * @param productList
     * @param count
     */
    public void updateProducts(List<Product2> productList, int count) {
        // Replaces only the list reference and newProductCount; count and totalFound keep the
        // values read from the response.
        this.products = productList;
        this.newProductCount = count;
    }

    /**
     * Gets the search feedback data.
     *
     * @return json data
     */
    public JsonElement getSearchFeedback() {
        return searchFeedBack;
    }

    /**
     * Get the sku identifier of a product.
     *
     * @return sku
     */
    public String getSku() {
        // sku and redirect lack @Expose; callers set them, and Gson set to require @Expose leaves
        // them untouched.
        return sku;
    }

    /**
     * Set sku identifier in model
     *
     * @param sku
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Gets the sort order information from API response
     *
     * @return sort order
     */
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    /**
     * Gets total count of the products found.
     *
     * @return totalFound.
     */
    public int getTotalFound() {
        return totalFound;
    }

    /**
     * Gets the boolean value, which determine product is redirect or not
     *
     * @return is redirect
     */
    public boolean isRedirect() {
        return redirect;
    }

    /**
     * Set the redirect property
     *
     * @param redirect the boolean value
     */
    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }
}
