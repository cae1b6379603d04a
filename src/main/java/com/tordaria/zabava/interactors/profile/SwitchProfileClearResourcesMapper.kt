/*
 * Holds a notification response back until the related resources of the captured profile are
 * cleared.
 */
package com.tordaria.zabava.interactors.profile

import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import ru.rt.video.app.networkdata.data.NotificationResponse
import ru.rt.video.app.networkdata.data.Profile

/**
 * The profile is fixed at construction and does not come from the response, so each switch needs
 * its own mapper.
 */
class SwitchProfileClearResourcesMapper(private val interactor: ProfileInteractor,
                                        val profile: Profile) : Function<NotificationResponse, Single<NotificationResponse>> {

  public override fun apply(response: NotificationResponse): Single<NotificationResponse> {
    // Passes the original response on once clearing completes; a clearing error replaces it.
    return interactor.clearProfileRelatedResources(profile).toSingle(Callable { response })
  }
}
