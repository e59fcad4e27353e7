/*
 * A livesearch-package BaseException whose message is always null.
 */
package com.vallario.domain.exception.livesearch

import com.vallario.domain.exception.BaseException

class LiveSearchException : BaseException()
