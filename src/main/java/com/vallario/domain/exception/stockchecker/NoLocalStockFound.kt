/*
 * A stockchecker-package failure with no fields, told apart by class.
 */
package com.vallario.domain.exception.stockchecker

import com.vallario.domain.exception.BaseException

class NoLocalStockFound : BaseException()
