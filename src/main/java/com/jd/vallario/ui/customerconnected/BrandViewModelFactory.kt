/*
 * Creates view models by passing the two stored repositories to their constructor.
 */
package com.jd.vallario.ui.customerconnected

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart.CartManager
import app.customer.SessionManager

class BrandViewModelFactory(
    private val customerRepository: SessionManager,
    private val cartRepository: CartManager

) : ViewModelProvider.Factory {
    /**
     * Uses reflection: the requested class needs a public constructor taking exactly
     * (SessionManager, CartManager), or getConstructor throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(SessionManager::class.java, CartManager::class.java)
            .newInstance(customerRepository, cartRepository)
    }
}
