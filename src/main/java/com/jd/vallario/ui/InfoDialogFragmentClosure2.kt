/*
 * Singleton () -> Unit callback whose invocation has no effect.
 */
package com.jd.vallario.ui

internal object InfoDialogFragmentClosure2 : () -> Unit {

    override fun invoke() {
        doNothing()
    }

    fun doNothing() {
    }

}
