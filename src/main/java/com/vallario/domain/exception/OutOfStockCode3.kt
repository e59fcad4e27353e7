/*
 * A marker failure whose message stays null; it is matched by type.
 */
package com.vallario.domain.exception

class OutOfStockCode3 : BaseException()
