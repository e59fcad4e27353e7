/*
 * A billingcountries-package BaseException whose message is always null.
 */
package com.vallario.domain.exception.billingcountries

import com.vallario.domain.exception.BaseException

class BillingCountriesException : BaseException()
