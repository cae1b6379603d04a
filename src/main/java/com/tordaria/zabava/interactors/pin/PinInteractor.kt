/*
 * PinInteractor sends pin change and reset requests to the remote API and broadcasts results
 * through two subjects. When updatePin succeeds, UpdatePinSuccessConsumer clears the stored pin
 * data in CorePreferences and then emits a changed result on changeResultSubject. Observers
 * subscribe through the hidden Observables returned by the getters.
 */
package com.tordaria.zabava.interactors.pin

import com.tordaria.zabava.utils.CorePreferences

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.PinCodeRequest
import ru.rt.video.app.networkdata.data.ResetPinCodeRequest
import ru.rt.video.app.networkdata.data.ServerResponse

class PinInteractor(
    val api: IRemoteApi,
    val corePreferences: CorePreferences
) {
	/**
	 * The subjects are public so other classes can push results into them; readers should use the
	 * hide() views.
	 */
	val validationResultSubject = PublishSubject.create<PinValidationResult>()
	val changeResultSubject = PublishSubject.create<PinChangeResult>()

	/**
	 * hide() wraps the subject, so subscribers cannot cast it back and emit into it.
	 */
	fun getObservationPinValidationResult(): Observable<PinValidationResult> = validationResultSubject.hide()

	fun getObservationPinChangeResult(): Observable<PinChangeResult> = changeResultSubject.hide()

	/**
	 * The request is cold until subscribed. The consumer runs only on success; errors pass through
	 * and emit nothing.
	 */
	fun updatePin(pinCode: String): Single<ServerResponse> =
		api.changePinCode(PinCodeRequest(pinCode)).doOnSuccess(UpdatePinSuccessConsumer(this, pinCode))

	/**
	 * The code is the password or the SMS code that confirms the reset.
	 */
	fun resetPin(code: String): Single<ServerResponse> = api.resetPinCode(ResetPinCodeRequest(code))
}
