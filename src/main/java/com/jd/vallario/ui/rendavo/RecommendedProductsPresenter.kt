/*
 * Shows a fixed product list and reports impression and click events for it through the
 * CachingCampaignSource on the fascia's Rendavo channel. Products passed to onProductSelected
 * collect in a set; loadProducts turns them into one EndCapImpressions event, sends it and empties
 * the set. loadProductsFor first flushes those impressions, then sends an EndCapClicks event for
 * one product id. Nothing is sent or cleared while offline, so collected products wait for the
 * next online call.
 */
package com.jd.vallario.ui.rendavo

import app.nortabex.CachingCampaignSource
import app.logging.NetworkStatus2
import app.mesh.FasciaConfig2 as FasciaConfig
import app.rendavo.ClickEvent
import com.vallario.domain.entities.rendavo.RendavoEventType as EventType
import app.rendavo.ImpressionEvent
import app.rendavo.RendavoEvent3
import app.rendavo.RendavoProductItem
import products.Product as RecommendedProduct

/**
 * Shows the recommended products in the UI and reports their impressions and clicks.
 */
class RecommendedProductsPresenter(
        private val view: `RecommendedProductsContract$View`,
        private val productList: List<RecommendedProduct>,
        private val actionsRepository: CachingCampaignSource,
        private val fasciaConfig: FasciaConfig,
        private val currency: String,
) : `RecommendedProductsContract$Presenter` {

    /**
     * Holds products waiting for an impression report; because it is a HashSet, a product equal to
     * one already held is stored only once.
     */
    private var mSelectedPositions: MutableSet<RecommendedProduct> = HashSet()

    init {
        mSelectedPositions.clear()
        view.setPresenter(this)
    }

    override fun start() {
        view.showProducts(productList, currency)
    }

    override fun onProductSelected(item: RecommendedProduct) {
        mSelectedPositions.add(item)
    }

    override fun loadProducts(networkStatus: NetworkStatus2) {
        if (networkStatus.isOnline) {
            // An empty set sends nothing, so repeated calls without new selections make no
            // requests.
            if (mSelectedPositions.isNotEmpty()) {
                val products: MutableList<RendavoProductItem> = mutableListOf()
                for (product in mSelectedPositions) {
                    val productItem = RendavoProductItem()
                    productItem.setProductId(product.productId)
                    products.add(productItem)
                }

                val id = "1001"
                val impressionEvent = ImpressionEvent(id, products)

                // construct
                val event = RendavoEvent3.RendavoEventBuilder()
                        .eventType(EventType.EndCapImpressions)
                        .impressions(listOf(impressionEvent))
                        .build()

                actionsRepository.fetchAll(networkStatus, listOf(event), fasciaConfig.getRendavoChannelId())
                // Cleared only after fetchAll is called, so each collected product goes into
                // exactly one impression event.
                mSelectedPositions.clear()
            }
        }
    }

    override fun loadProductsFor(networkStatus: NetworkStatus2, productId: String) {
        if (networkStatus.isOnline) {
            // Pending impressions go out first, as a separate fetchAll call before the click
            // event.
            loadProducts(networkStatus)

            val clickSelectedEvent = RendavoEvent3.RendavoEventBuilder()
                .eventType(EventType.EndCapClicks)

            val productItemSelected = RendavoProductItem()
            productItemSelected.setProductId(productId)

            // Uses the same id as the impression event built in loadProducts.
            val clickEvent = ClickEvent("1001", listOf(productItemSelected))

            clickSelectedEvent.clicks(listOf(clickEvent))
            val clickSelectedProductEvent = clickSelectedEvent.build()

            actionsRepository.fetchAll(networkStatus, listOf(clickSelectedProductEvent), fasciaConfig.getRendavoChannelId())
        }
    }
}
