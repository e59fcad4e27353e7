/*
 * A taggstar-package failure that carries no data beyond its type.
 */
package com.vallario.domain.exception.taggstar

import com.vallario.domain.exception.BaseException

class FailedToCreateOrderVisit : BaseException()
