package ru.rt.video.app.networkdata.data

/**
 * The text of the user agreement (offer).
 */
data class OfferResponse(val text: String)
