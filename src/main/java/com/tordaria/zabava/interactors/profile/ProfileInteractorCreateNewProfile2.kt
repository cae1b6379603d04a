package com.tordaria.zabava.interactors.profile

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Profile

class ProfileInteractorCreateNewProfile2(private val interactor: ProfileInteractor) : Consumer<Any?> {

  public override fun accept(it: Any?) {
    // Input must be a Profile; it is emitted as an update.
    interactor.profileUpdates.onNext(it as Profile)
  }
}
