/*
 * A ticket's status and its id, as the server returns them.
 */
package ru.rt.video.app.networkdata.data

data class TicketResponse(
    val status: TicketStatus,
    val ticketId: String
)
