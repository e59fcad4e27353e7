package com.vallario.domain.entities.rendavo

class RendavoEvent private constructor() {
    var endcapClicks: List<EndCapClick>? = null
    var endcapImpressions: List<EndCapImpression>? = null
    var eventType: String? = null
    var includeReporting: Boolean? = null
    var pageType: String? = null
    var products: List<RendavoProduct>? = null
    var requestId: String? = null
    var url: String? = null
    var userAgent: String? = null

    class Builder {
        private val rendavoEvent = RendavoEvent()

        fun addEndCapClicks(endcapClicks: List<EndCapClick>): Builder {
            rendavoEvent.endcapClicks = endcapClicks
            return this
        }
        fun addEndCapImpressions(endCapImpressions: List<EndCapImpression>): Builder {
            rendavoEvent.endcapImpressions = endCapImpressions
            return this
        }
        fun addEventType(eventType: RendavoEventType): Builder {
            rendavoEvent.eventType = eventType.value
            return this
        }
        fun addIncludeReporting(include: Boolean): Builder {
            rendavoEvent.includeReporting = include
            return this
        }

        fun addPageType(pageType: RendavoPageType): Builder {
            rendavoEvent.pageType = pageType.toString()
            return this
        }

        fun addProducts(products: List<RendavoProduct>): Builder {
            rendavoEvent.products = products
            return this
        }

        fun addRequestId(requestId: String): Builder  {
            rendavoEvent.requestId = requestId
            return this
        }

        fun addUrl(rendavoUrl: RendavoUrl): Builder  {
            rendavoEvent.url = rendavoUrl.toString()
            return this
        }

        fun addUserAgent(userAgent: String): Builder  {
            rendavoEvent.userAgent = userAgent
            return this
        }

        fun build(): RendavoEvent {
            return rendavoEvent
        }
    }
}
