/*
 * Answers a microsite request with a freshly refreshed access token. It reads the stored refresh
 * token and asks the session manager to fetch a new token. Once that call reports back, it builds
 * the reply from the token store and hands it to postPerform. Both the success and the error
 * callback produce a message with the OAUTH_REFRESH id, so each reported result yields one reply.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import app.callback.ResultCallback
import app.customer.SessionManager
import app.customer.TokenStore
import app.logging.AppNetworkStatus
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.models.Payload
import com.jd.vallario.ui.microsite.utils.MicrositeUtils
import app.auth.AuthToken

/**
 * Refreshes the customer's access token with the stored refresh token and answers the microsite with the
 * new token, as [OAuthGetTask] answers with the stored one.
 */
class OAuthRefreshTask(
    private val context: Context,
    private val customerRepository: SessionManager,
    private val customerRepositoryUtils: TokenStore
) : MicrositeTask {

    /**
     * Success needs a non-null, non-empty token. The payload then carries the stored customer id
     * in type, the token in message, and the stored expiry, normalised to UTC milliseconds, in
     * timestamp. Otherwise the reply has success false, a title and no payload.
     */
    private fun buildResponse(accessToken: String?): MicroSiteMessage {
        val microSiteMessage = MicroSiteMessage()
        microSiteMessage.messageId = MessageType.OAUTH_REFRESH.type
        val data = Data()
        if (!accessToken.isNullOrEmpty()) {
            data.success = true
            val payload = Payload()
            payload.type = customerRepositoryUtils.getStoredCustomerId(context)
            payload.message = accessToken
            payload.timestamp = MicrositeUtils.normalizeToUtcMillis(customerRepositoryUtils.getTokenExpiry(context))
            data.payload = payload
        } else {
            data.title = "Unable to refresh the access token."
            data.success = false
        }
        microSiteMessage.data = data
        return microSiteMessage
    }

    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        val refreshToken = customerRepository.getRefreshToken(context)
        customerRepository.fetchToken(context, AppNetworkStatus(context), refreshToken,
            object : ResultCallback<AuthToken> {
                override fun onSuccess(result: AuthToken?) {
                    // The returned AuthToken is not read. The reply uses whatever access token the
                    // store holds after the fetch, and an empty one still becomes a failure reply.
                    postPerform(buildResponse(customerRepositoryUtils.getAccessToken(context)))
                }

                override fun onError(errorCode: Int) {
                    postPerform(buildResponse(null))
                }
            })
    }
}
