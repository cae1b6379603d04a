/*
 * A way to pay: its description, which kind it is, and its icon.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class PaymentMethod(
    val description: String,
    val name: PaymentName,
    val icon: String
) : Serializable
