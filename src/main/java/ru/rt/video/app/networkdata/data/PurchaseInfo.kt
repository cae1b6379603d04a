/*
 * Carries the text describing a purchase option as one value that can be serialized.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class PurchaseInfo(
        val title: String,

        val shortDescription: String,

        val fullDescription: String,

        val byPeriod: String
) : Serializable
