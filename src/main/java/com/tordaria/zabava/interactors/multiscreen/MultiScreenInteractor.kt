/*
 * Fetches the user's devices, then their media positions, and groups the positions by the device
 * that recorded them. The device list travels alongside the positions response as a pair, so the
 * grouping step can match each position's deviceId against it.
 */
package com.tordaria.zabava.interactors.multiscreen

import com.tordaria.zabava.interactors.devices.DevicesInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.MediaPositionsResponse

class MultiScreenInteractor(
        val devicesInteractor: DevicesInteractor,
        private val mediaPositionInteractor: MediaPositionInteractor
) {

    /**
     * The limit is scaled by the device count: limit 5 with 3 devices requests 15 positions, and a
     * null limit stays null.
     */
    fun loadMappedMediaPositions(limit: Int?) =
            devicesInteractor.getDevices()
                    .flatMap { devices ->
                        mediaPositionInteractor.getMediaPositions(
                                limit = limit?.let { it * devices.size }
                        ).map { it to devices }
                    }
                    .map { (mediaPositionsResponse, devices) -> groupPositionsByDevice(mediaPositionsResponse, devices) }

    companion object {
        // Positions whose device is not in the given list are dropped
        private fun groupPositionsByDevice(mediaPositions: MediaPositionsResponse,
                                           devices: List<Device>) =
                mediaPositions.items
                        .groupBy { pos -> devices.find { device -> pos.data.deviceId == device.id } }
                        .filterKeys { it != null } as Map<Device, List<MediaPosition>>
    }
}
