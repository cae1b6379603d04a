package ru.rt.video.app.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.rt.video.app.networkdata.ipapi.IpData

/**
 * The ip lookup service: where the client's address is.
 */
interface IIpApi {

    @GET("json")
    fun getIpData(): Single<IpData>
}
