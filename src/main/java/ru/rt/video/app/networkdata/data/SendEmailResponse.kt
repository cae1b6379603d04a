/*
 * Whether the email went out, and the resendAfter wait before asking again.
 */
package ru.rt.video.app.networkdata.data

data class SendEmailResponse(
    override val success: Boolean,
    val resendAfter: Int
) : IServerResponseSuccessable
