/*
 * Answers a microsite's request for the signed-in customer's access token, customer ID and token
 * expiry, all read from TokenStore.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import app.customer.TokenStore
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.models.Payload
import com.jd.vallario.ui.microsite.utils.MicrositeUtils

class OAuthGetTask(
    private val context: Context,
    private val customerRepositoryUtils: TokenStore
) : MicrositeTask {
    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        val accessToken = customerRepositoryUtils.getAccessToken(context)
        val customerId = customerRepositoryUtils.getStoredCustomerId(context)
        val tokenExpiry = customerRepositoryUtils.getTokenExpiry(context)
        // The stored expiry is converted to UTC milliseconds before it is placed in the payload
        // timestamp.
        val expiryMillis = MicrositeUtils.normalizeToUtcMillis(tokenExpiry)
        val microSiteMessage = MicroSiteMessage()
        microSiteMessage.messageId = MessageType.OAUTH_GET.type
        val data = Data()
        // A null or empty token gives success false, with a reason in title and no payload.
        // Otherwise the payload carries customerId in type, the token in message and the expiry in
        // timestamp.
        if (!accessToken.isNullOrEmpty()) {
            data.success = true
            val payload = Payload()
            payload.type = customerId
            payload.message = accessToken
            payload.timestamp = expiryMillis
            data.payload = payload
        } else {
            data.title ="No access token available."
            data.success = false
        }
        microSiteMessage.data = data
        postPerform(microSiteMessage)
    }

    companion object {
    }
}
