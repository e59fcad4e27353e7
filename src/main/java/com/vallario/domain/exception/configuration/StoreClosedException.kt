/*
 * A configuration-package BaseException with a null message, matched by class.
 */
package com.vallario.domain.exception.configuration

import com.vallario.domain.exception.BaseException

class StoreClosedException : BaseException()
