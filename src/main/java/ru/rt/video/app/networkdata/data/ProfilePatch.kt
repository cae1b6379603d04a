package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * The fields of a profile that may be changed.
 */
data class ProfilePatch(
    var name: String,
    var isEroticAllowed: Boolean,
    var defaultAgeLimitId: Int,
    var maxAgeLimitId: Int
) : Serializable
