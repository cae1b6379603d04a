/*
 * Deletes a profile after a pin check and shows progress while it runs. The first answer from the
 * pin prompt decides what happens. A validated pin sends the delete request on the io scheduler,
 * and a successful response is passed to a DeleteProfileConsumer built from the interactor and the
 * profile. A declined check yields false and shows nothing. Results arrive on the main thread, and
 * failures show a resolved message and are logged.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.interactors.profile.DeleteProfileConsumer
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.profile.view.DeleteProfileView
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCodeHelper
import io.reactivex.Single
import ru.rt.video.app.networkdata.data.DeleteProfileByIDParams
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber

class DeleteProfilePresenter(
        private val interactor: ProfileInteractor,
        private val rxSchedulers: RxSchedulersAbs,
        var pinCodeHelper: PinCodeHelper,
        private val errorMessageResolver: ErrorMessageResolver)
    : BaseMvpPresenter<DeleteProfileView>() {

    fun deleteProfile(profile: Profile) {
        // In RxJava 2, if the prompt stream ends without an item, flatMapSingle signals
        // NoSuchElementException, so the error branch runs.
        val observable = pinCodeHelper.askPinCodeIfNeed(android.R.id.content, withAgeLimit = true)
                .firstElement()
                .flatMapSingle { (wasPinValidated, pinCode) ->
                    if (wasPinValidated) {
                        // The non-null assertion expects a validated result to carry a pin; a null
                        // pin throws inside the mapper and goes to the error handler.
                        interactor.remoteApi.deleteProfile(profile.id, DeleteProfileByIDParams(pinCode!!))
                                .doOnSuccess(DeleteProfileConsumer(interactor, profile))
                                .subscribeOn(rxSchedulers.ioScheduler)
                                .map { true }
                    } else {
                        Single.just(false)
                    }
                }
                .observeOn(rxSchedulers.mainThreadScheduler)
        val d = observable.withProgress()
                .subscribe(
                        { success ->
                            if (success) {
                                viewState.showResult()
                            }
                        },
                        { throwable ->
                            viewState.showError(errorMessageResolver.getErrorMessage(throwable))
                            Timber.e(throwable)
                        })
        d.disposeOnDestroy()
    }
}
