package ru.rt.video.app.analytic.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import ru.rt.video.app.analytic.api.data.SendSpyEventRequest

/**
 * The analytics (spy) server: url is the spy server url from the discovery answer.
 */
interface ISpyApi {

    @POST
    fun sendEvents(@Url url: String, @Body request: SendSpyEventRequest): Completable
}
