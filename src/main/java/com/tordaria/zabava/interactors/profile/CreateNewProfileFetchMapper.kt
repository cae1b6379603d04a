/*
 * Turns a create-profile response into the Single of that profile from the remote API.
 */
package com.tordaria.zabava.interactors.profile

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.CreateProfileResponse
import ru.rt.video.app.networkdata.data.Profile

class CreateNewProfileFetchMapper(private val interactor: ProfileInteractor) : Function<CreateProfileResponse, Single<Profile>> {

  public override fun apply(response: CreateProfileResponse): Single<Profile> {
    // Fetches the created profile by id.
    val (profileId) = response
    // profileId is the response's first component, so this depends on the order of its properties.
    return interactor.remoteApi.getProfile(profileId)
  }
}
