/*
 * Pairs a position request with the MediaPositionData that goes with it.
 */
package ru.rt.video.app.networkdata.data

data class UpdatedMediaPositionData(
    val request: MediaPositionRequest,
    val data: MediaPositionData
)
