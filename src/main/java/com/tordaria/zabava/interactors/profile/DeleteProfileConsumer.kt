/*
 * Ignores the delete call's result and emits the profile it was given on the interactor's
 * deletedProfiles subject.
 */
package com.tordaria.zabava.interactors.profile

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Profile

class DeleteProfileConsumer(private val interactor: ProfileInteractor,
                            val profile: Profile) : Consumer<Any?> {

  public override fun accept(result: Any?) {
    interactor.deletedProfiles.onNext(profile)
  }
}
