/*
 * Built with a null message, so handlers branch on the class alone.
 */
package com.vallario.domain.exception

class OutOfStockCode2 : BaseException()
