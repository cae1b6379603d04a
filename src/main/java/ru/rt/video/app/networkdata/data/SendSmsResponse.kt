/*
 * Whether the SMS went out, the resend wait, and possibly the session state.
 */
package ru.rt.video.app.networkdata.data

data class SendSmsResponse(
    override val success: Boolean,
    val resendAfter: Int,
    val sessionState: SessionState?
) : IServerResponseSuccessable
