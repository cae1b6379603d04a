/*
 * Client build, device model, OS version and platform, sent as strings.
 */
package ru.rt.video.app.networkdata.data

data class StartupRequest(
    val buildVersion: String,
    val model: String,
    val osVersion: String,
    val platform: String
)
