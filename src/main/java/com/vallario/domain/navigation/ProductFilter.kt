/*
 * Holds one product filter whose key is URL-decoded when it is built. Equality and hashing use
 * only key and value, so display names, exclusivity and cancellable state don't affect matching.
 */
package com.vallario.domain.navigation

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Objects

class ProductFilter(val facetDisplayName: String?, key: String?, val valueDisplayName: String?,
                    value: String?, var isExclusive: Boolean) {
    var key: String? = null
        private set

    var value: String? = value
        private set

    var isCancellable: Boolean = false

    init {
        setKey(key)
    }

    /**
     * Decodes as UTF-8, so "Colour%20Family" becomes "Colour Family". A malformed escape such as
     * "%Z" makes decode throw, and the raw key is kept.
     */
    private fun setKey(key: String?) {
        if (key != null) {
            try {
                this.key = URLDecoder.decode(key, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                this.key = key
            } catch (e: IllegalArgumentException) {
                this.key = key
            }

        } else {
            this.key = key
        }
    }

    override fun equals(o: Any?): Boolean {
        return (o is ProductFilter
                && this.key == o.key
                && this.value == o.value)
    }

    /**
     * Returns -1 when key or value is null. Equal filters still share a hash, since they have the
     * same key and value.
     */
    override fun hashCode(): Int {
        return if (this.key != null && this.value != null) {
            Objects.hash(key, value)
        } else {
            -1
        }
    }
}
