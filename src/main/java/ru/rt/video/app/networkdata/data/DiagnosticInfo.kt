package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A row of the help screen.
 */
data class DiagnosticInfo(
    val title: String,
    val value: String?
) : Serializable
