/*
 * Request body wrapping a Google Play purchase for ticket confirmation.
 */
package ru.rt.video.app.networkdata.data

data class ConfirmTicketByIdRequest(val googlePlayIntent: GooglePlayIntent)
