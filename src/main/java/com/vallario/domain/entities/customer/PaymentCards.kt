/*
 * Nullable list of stored payment cards plus a flag on whether the client name may be edited, both
 * filled from JSON, with a method that makes a deep copy.
 */
package com.vallario.domain.entities.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentCards {
    @Expose
    @SerializedName("canEditClientName")
    var canEditClientName: Boolean? = null
    @Expose
    @SerializedName("cards")
    var cards: MutableList<StoredCard>? = null

    /**
     * Returns an independent copy: the flag is copied and each StoredCard is cloned into a new
     * list, so two cards give a new list holding two new objects.
     */
    fun clonePaymentCards(): PaymentCards {
        return PaymentCards().apply {
            // Inside apply, this is the new copy and this@PaymentCards is the source.
            this.canEditClientName = this@PaymentCards.canEditClientName
            val clonedCards = arrayListOf<StoredCard>()
            // The assignment sits inside let, so a null source list leaves the copy's cards null
            // rather than empty, while an empty source gives a new empty list.
            this@PaymentCards.cards?.let { it ->
                it.forEach { card ->
                    clonedCards.add(card.clone())
                }
                this.cards = clonedCards
            }
        }
    }
}
