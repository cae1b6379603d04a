/*
 * Body for switching to another profile; the pin may be null.
 */
package ru.rt.video.app.networkdata.data

data class SwitchProfileRequest(val pin: String?)
