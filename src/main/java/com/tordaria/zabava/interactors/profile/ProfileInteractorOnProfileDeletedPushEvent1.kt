package com.tordaria.zabava.interactors.profile

import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.utils.Optional

class ProfileInteractorOnProfileDeletedPushEvent1(private val interactor: ProfileInteractor) :
    Function<Any?, Any?> {

  /**
   * Expects a present profile: an empty Optional throws before any clearing starts.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun apply(currentProfile: Any?): kotlin.Any? =
      interactor.clearProfileRelatedResources((currentProfile as Optional<Profile>).toNullable()!!)
}
