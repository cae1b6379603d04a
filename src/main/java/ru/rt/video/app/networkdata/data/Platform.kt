/*
 * The platforms a client can report itself as; only ANDROID is defined.
 */
package ru.rt.video.app.networkdata.data

enum class Platform {
    ANDROID
}
