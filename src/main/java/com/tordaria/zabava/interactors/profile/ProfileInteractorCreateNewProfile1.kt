package com.tordaria.zabava.interactors.profile

import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.CreateProfileResponse

class ProfileInteractorCreateNewProfile1(private val interactor: ProfileInteractor) : Function<Any?, Any?> {

  public override fun apply(response: Any?): kotlin.Any? {
    // Fetches the created profile by id; any other input type throws ClassCastException.
    val (profileId) = response as CreateProfileResponse
    return interactor.remoteApi.getProfile(profileId)
  }
}
