/*
 * Device kinds; Gson writes and reads these constant names as the wire values.
 */
package ru.rt.video.app.networkdata.data

enum class DeviceType {
    ANDROIDTV,
    NCTABLETANDROID,
    NCMOBILEANDROID,
    STB,
    OTTSTB
}
