/*
 * A tryonrequest-package failure with no fields, told apart by class.
 */
package com.vallario.domain.exception.tryonrequest

import com.vallario.domain.exception.BaseException

class FailedToAddTryOnRequestException : BaseException()
