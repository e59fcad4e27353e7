/*
 * Keeps recommendation state in memory: one cached PDP response for the last plu, plus purchase
 * lines built from cart items and later looked up by SKU. The state lives in the companion object,
 * so all instances share it until reset.
 */
package com.vallario.data.repositories.rendavo

import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.rendavo.RendavoResponse
import com.vallario.domain.entities.rendavo.PurchaseLine

class RendavoDataStoreDefault : RendavoDataStore {

    companion object {
        private var rendavoResponse: RendavoResponse? = null
        private var currentPlu: String? = null
        private val purchaseLines: MutableList<PurchaseLine> = mutableListOf()
    }
    override fun getPDPRecommendedProducts(plu: String): RendavoResponse? {
        // Only the most recently cached plu hits. Caching a different plu replaces the entry.
        return if (currentPlu == plu) return rendavoResponse else null
    }

    override fun cachePDPRecommendedProducts(plu: String, response: RendavoResponse) {
        rendavoResponse = response
        currentPlu = plu
    }

    override fun reset() {
        currentPlu = null
        rendavoResponse = null
        purchaseLines.clear()
    }

    override fun addProductToPurchaseLines(product: Content, currency: String) {
        val purchaseLine = PurchaseLine()
        // A line is recorded only when the SKU splits into exactly two dot-separated parts. For
        // example, "123.45" gives pid 123 and sku 45; any other shape adds nothing.
        val sku = product.sKU?.split(".")
        if (sku != null && sku.size == 2) {
            purchaseLine.apply {
                pid = sku[0]
                this.sku = sku[1]
                value = product.unitPrice?.amount
                quantity = product.getQuantity().toString().toInt()
                this.currency = currency
            }
            purchaseLines.add(purchaseLine)
        }
    }

    override fun getPurchaseLines(contents: List<Content>): List<PurchaseLine> {
        val productLines = mutableListOf<PurchaseLine>()
        contents.forEach { item ->
            val lines = purchaseLines.filter { purchaseLine ->
                item.sKU == purchaseLine.pid + "." + purchaseLine.sku
            }
            productLines.addAll(lines)
        }
        return productLines
    }
}
