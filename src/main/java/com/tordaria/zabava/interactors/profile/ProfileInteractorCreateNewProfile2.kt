package com.tordaria.zabava.interactors.profile

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Profile

class ProfileInteractorCreateNewProfile2(private val interactor: ProfileInteractor) : Consumer<Profile> {

  public override fun accept(it: Profile) {
    // The created profile is emitted as an update.
    interactor.profileUpdates.onNext(it)
  }
}
