/*
 * The answer to a purchase, carrying its ticket id as a string.
 */
package ru.rt.video.app.networkdata.data

data class BuyContentResponse(val ticketId: String)
