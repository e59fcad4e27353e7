/*
 * Carries no message or data; its class is the whole signal.
 */
package com.vallario.domain.exception

class NoMoreMenu : BaseException()
