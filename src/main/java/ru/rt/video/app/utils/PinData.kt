/*
 * Holds a pin with the time in milliseconds when it was remembered; the public constructor takes
 * only the pin and stamps the current time.
 */
package ru.rt.video.app.utils

import java.io.Serializable
import java.util.Calendar

data class PinData private constructor(
        val pin: String,
        val timeWhenRemembered: Long
) : Serializable {

    constructor(pin: String) : this(pin, Calendar.getInstance().timeInMillis)

}
