/*
 * Final class with no fields or methods.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

public final class Data {
}
