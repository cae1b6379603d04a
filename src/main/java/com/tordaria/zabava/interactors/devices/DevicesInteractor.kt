/*
 * Lists, deletes and switches the user's devices through the remote API. Each successful deletion
 * also publishes the removed device's uid on deletedUids, so other code can react without
 * reloading the list.
 */
package com.tordaria.zabava.interactors.devices

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.networkdata.data.DeviceBody
import ru.rt.video.app.networkdata.data.ServerResponse

class DevicesInteractor(private val api: IRemoteApi) {
    /**
     * Emits only uids deleted after subscription; earlier ones are not replayed.
     */
    val deletedUids: PublishSubject<String> = PublishSubject.create()

    fun getDevices(): Single<List<Device>> = api.getUserDevices().map {
        it.devices
    }

    fun deleteDevice(deviceBody: DeviceBody): Single<ServerResponse> = api.deleteUserDevices(deviceBody).doOnSuccess {
        deletedUids.onNext(deviceBody.uid)
    }

    /**
     * Moves the session of the device with this uid to this one.
     */
    fun switchDevice(uid: String): Single<ServerResponse> = api.switchDevice(uid)
}
