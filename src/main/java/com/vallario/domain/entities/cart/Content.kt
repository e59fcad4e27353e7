/*
 * Models one cart entry that Gson reads from and writes to JSON; the @Expose and @SerializedName
 * annotations tie each property to its JSON key. The products list holds further Content objects,
 * so an entry can nest child entries to any depth. The copy constructor rebuilds the prices,
 * option values, stock pool, customisation sets, categories and nested products as new objects,
 * but shares image and cart-subtotal references with the source. Equality and hashing use only the
 * SKU, so two entries with the same SKU match in lists and sets whatever their quantities or
 * prices.
 */
package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Category
import com.vallario.domain.entities.product.CustomisationSet
import com.vallario.domain.entities.product.Price
import java.util.Objects

class Content {
    @Expose
    @SerializedName("\$schema")
    var `$schema`: String? = null

    @Expose
    @SerializedName("additionalProducts")
    var additionalProducts: List<Any>? = null

    @Expose
    @SerializedName("discretionaryDiscounts")
    var discretionaryDiscounts: List<Any>? = null

    @Expose
    @SerializedName("fulfilment")
    var fulfilment: Fulfilment? = null

    @Expose
    @SerializedName("fulfilmentMessage")
    var fulfilmentMessage: String? = null

    @Expose
    @SerializedName("infoPageSlug")
    var infoPageSlug: Any? = null

    @Expose
    @SerializedName("note")
    var note: Any? = null

    @Expose
    @SerializedName("onlyForPremiumMembers")
    var onlyForPremiumMembers: Boolean? = null

    @Expose
    @SerializedName("premiumMemberPrice")
    var premiumMemberPrice: Price? = null

    @Expose
    @SerializedName("priceOverride")
    var priceOverride: Any? = null

    @Expose
    @SerializedName("salesTaxCode")
    var salesTaxCode: Any? = null

    @Expose
    @SerializedName("status")
    var status: Any? = null

    @Expose
    @SerializedName("SKU")
    var sKU: String? = null

    @Expose
    @SerializedName("parentSKU")
    var parentSKU: String? = null

    @Expose
    @SerializedName("trackingSKU")
    var trackingSKU: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("brandName")
    var brandName: String? = null

    @Expose
    @SerializedName("isDiscounted")
    var isDiscounted: Boolean? = null

    @Expose
    @SerializedName("image")
    var image: ResizedMainImage? = null

    @Expose
    @SerializedName("resizedMainImage")
    var resizedMainImage: ResizedMainImage? = null

    @Expose
    @SerializedName("colourDescription")
    var colourDescription: String? = null

    @Expose
    @SerializedName("colour")
    var colour: String? = null

    @Expose
    @SerializedName("optionValues")
    var optionValues: OptionValues? = null

    @Expose
    @SerializedName("stockPool")
    var stockPool: DeliveryOptions? = null

    @Expose
    @SerializedName("unitPrice")
    var unitPrice: Price? = null

    @Expose
    @SerializedName("previousUnitPrice")
    var previousUnitPrice: Price? = null

    @Expose
    @SerializedName("previousPrice")
    var previousPrice: Price? = null

    @Expose
    @SerializedName("subtotal")
    var subtotal: Price? = null

    @Expose
    @SerializedName("unitPriceBeforeDiscounts")
    var unitPriceBeforeDiscounts: Price? = null

    @Expose
    @SerializedName("subtotalBeforeDiscounts")
    var subtotalBeforeDiscounts: Price? = null

    /**
     * Kept private so that reads go through getQuantity, which turns a missing JSON value into 0.
     */
    @Expose
    @SerializedName("quantity")
    private var quantity: Int? = null

    @Expose
    @SerializedName("customisationSets")
    var customisationSets: List<CustomisationSet>? = null

    @Expose
    @SerializedName("cartProductsSubtotal")
    var cartProductsSubtotal: Price? = null

    @Expose
    @SerializedName("totalCartProductSavings")
    var totalCartProductSavings: Price? = null

    @Expose
    @SerializedName("cartCount")
    var cartCount: Int? = null

    @Expose
    @SerializedName("categories")
    var categories: List<Category>? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("isAvailable")
    var isAvailable: Boolean? = null

    /**
     * Non-null, unlike most fields here: it starts as false, and a JSON object without this key
     * leaves it false.
     */
    @SerializedName("isNikeConnectedProduct")
    @Expose
    var isNikeConnectedProduct = false

    /**
     * Child entries of the same type; the copy constructor copies each one recursively.
     */
    @Expose
    @SerializedName("products")
    var products: MutableList<Content>? = null

    @Expose
    @SerializedName("cartProductNotification")
    var cartProductNotification: Any? = null

    constructor()

    /**
     * Creates an entry that carries only a SKU; since equals compares only the SKU, it can be used
     * to look up or remove a matching entry in a collection.
     */
    constructor(SKU: String?) {
        this.sKU = SKU
    }

    /**
     * Given null, returns an empty entry with every field at its default. The $schema, discount,
     * fulfilment, note, premium, override, tax and status fields are not copied and stay at their
     * defaults.
     */
    constructor(content: Content?) {
        if (content == null) return
        sKU = content.sKU
        parentSKU = content.parentSKU
        trackingSKU = content.trackingSKU
        name = content.name
        brandName = content.brandName
        isDiscounted = content.isDiscounted
        // Images are assigned by reference, so the copy and the source share one image object;
        // changing it through either one changes both.
        if (content.image != null) image = content.image
        if (content.resizedMainImage != null) resizedMainImage = content.resizedMainImage
        colourDescription = content.colourDescription
        colour = content.colour
        // These fields are wrapped in their own copy constructors, so changes to the copy's
        // prices, option values or stock pool do not reach the source.
        if (content.optionValues != null) optionValues = OptionValues(content.optionValues)
        if (content.stockPool != null) stockPool = DeliveryOptions(content.stockPool)
        if (content.unitPrice != null) unitPrice = Price(content.unitPrice)
        if (content.previousUnitPrice != null) previousUnitPrice = Price(content.previousUnitPrice)
        if (content.previousPrice != null) previousPrice = Price(content.previousPrice)
        if (content.subtotal != null) subtotal = Price(content.subtotal)
        if (content.unitPriceBeforeDiscounts != null) unitPriceBeforeDiscounts =
            Price(content.unitPriceBeforeDiscounts)
        if (content.subtotalBeforeDiscounts != null) subtotalBeforeDiscounts =
            Price(content.subtotalBeforeDiscounts)
        // Reads the private field directly, so a null quantity stays null here instead of becoming
        // 0 as it would through getQuantity.
        quantity = content.quantity
        if (content.customisationSets != null) {
            // Each set is rebuilt from its fields into a new list. The customisations value is
            // passed through as it is, so the new sets and the old ones may share it.
            val customisationSetList: MutableList<CustomisationSet> = ArrayList()
            for (customisationSet in content.customisationSets!!) {
                customisationSetList.add(
                    CustomisationSet(
                        customisationSet.iD,
                        customisationSet.name,
                        customisationSet.appliesTo,
                        customisationSet.sortOrder,
                        customisationSet.clientID,
                        customisationSet.price,
                        customisationSet.sKU,
                        customisationSet.icon,
                        customisationSet.customisations
                    )
                )
            }
            customisationSets = customisationSetList
        }
        // Unlike the unit and subtotal prices above, these two are shared by reference rather than
        // copied.
        if (content.cartProductsSubtotal != null) cartProductsSubtotal =
            content.cartProductsSubtotal
        if (content.totalCartProductSavings != null) totalCartProductSavings =
            content.totalCartProductSavings
        cartCount = content.cartCount
        if (content.categories != null) {
            val categoryList: MutableList<Category> = ArrayList()
            for (category in content.categories!!) {
                // Each category in the copy is built from its path alone.
                categoryList.add(Category(category.path))
            }
            categories = categoryList
        }
        type = content.type
        isAvailable = content.isAvailable
        isNikeConnectedProduct = content.isNikeConnectedProduct
        if (content.products != null) {
            val productList: MutableList<Content> = ArrayList()
            for (product in content.products!!) {
                // Recursive call: a tree of products is copied one level at a time, and each child
                // gets the same partial-copy rules as its parent.
                productList.add(Content(product))
            }
            this.products = productList
        }
        cartProductNotification = content.cartProductNotification
    }

    /**
     * Only the SKU is compared, so two entries whose SKUs are both null count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as Content
        return sKU == that.sKU
    }

    override fun hashCode(): Int {
        // Hashes the same single field that equals compares, so equal entries always give equal
        // hash codes.
        return Objects.hash(sKU)
    }

    /**
     * Returns 0 when the quantity is null; for example, a stored 3 gives 3 and a missing value
     * gives 0.
     */
    fun getQuantity(): Int {
        return if (quantity != null) quantity ?: 0 else 0
    }

    fun setQuantity(quantity: Int?) {
        this.quantity = quantity
    }
}
