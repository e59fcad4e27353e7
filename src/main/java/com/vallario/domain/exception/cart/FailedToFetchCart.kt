/*
 * A cart-package BaseException with a null message, matched by class.
 */
package com.vallario.domain.exception.cart

import com.vallario.domain.exception.BaseException

class FailedToFetchCart : BaseException()
