/*
 * Mutable event holding a name and a Data payload, both nullable.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

data class KlarnaEvent(
    var data: Data?,
    var name: String?)
