/*
 * A BaseException with no message; catchers tell it apart by class.
 */
package com.vallario.domain.exception

class UnableToGetIdealPayIssuersList : BaseException()
