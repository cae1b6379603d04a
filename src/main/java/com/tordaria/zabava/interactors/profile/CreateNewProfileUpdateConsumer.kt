package com.tordaria.zabava.interactors.profile

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Profile

class CreateNewProfileUpdateConsumer(private val interactor: ProfileInteractor) : Consumer<Profile> {

  public override fun accept(it: Profile) {
    // The created profile is emitted as an update.
    interactor.profileUpdates.onNext(it)
  }
}
