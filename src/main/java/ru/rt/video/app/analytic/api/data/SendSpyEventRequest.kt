/*
 * Holds a batch of analytic events; varargs are gathered into a list.
 */
package ru.rt.video.app.analytic.api.data

import ru.rt.video.app.analytic.events.AnalyticEvent

data class SendSpyEventRequest(
    val events: List<AnalyticEvent>
) {
    constructor(vararg events: AnalyticEvent) : this(events.toList())
}
