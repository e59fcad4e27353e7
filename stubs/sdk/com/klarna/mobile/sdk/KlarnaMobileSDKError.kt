// Stand-in for the Klarna Mobile SDK's com.klarna.mobile.sdk.KlarnaMobileSDKError (the SDK is not served here): the
// error a Klarna view reports, with its name, message and whether it is fatal.
package com.klarna.mobile.sdk

open class KlarnaMobileSDKError(
    open val name: String,
    open val message: String,
    open val isFatal: Boolean
)
