/*
 * Turns the current profile, wrapped in an Optional, into the Completable that clears its related
 * resources; the stream fails through the !! when toNullable yields null.
 */
package com.tordaria.zabava.interactors.profile

import io.reactivex.Completable
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.utils.Optional

class ProfileDeletedClearResourcesMapper(private val interactor: ProfileInteractor) :
    Function<Optional<Profile>, Completable> {

  public override fun apply(currentProfile: Optional<Profile>): Completable =
      interactor.clearProfileRelatedResources(currentProfile.toNullable()!!)
}
