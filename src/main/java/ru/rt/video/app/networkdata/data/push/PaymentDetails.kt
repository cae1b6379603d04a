/*
 * A push's payment result: a ticket id and a status text, both optional.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

data class PaymentDetails(
    val ticketId: String?,
    val status: String?
) : Serializable
