/*
 * A spending cap and how much of it has already been spent.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class PurchaseLimits(
    val maxAmount: Int,
    val spentAmount: Int
) : Serializable
