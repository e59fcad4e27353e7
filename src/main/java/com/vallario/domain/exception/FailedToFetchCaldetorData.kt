/*
 * Adds nothing to BaseException, so only its type signals this failure.
 */
package com.vallario.domain.exception

class FailedToFetchCaldetorData : BaseException()
