package com.tordaria.zabava.interactors.pin

import com.tordaria.zabava.utils.CorePreferences

import io.reactivex.subjects.PublishSubject

import ru.rt.video.app.api.IRemoteApi

class PinInteractor(
    val api: IRemoteApi,
    val corePreferences: CorePreferences
) {
	/**
	 * Both subjects are hot, so late subscribers miss earlier results.
	 */
	val validationResultSubject = PublishSubject.create<PinValidationResult>()
	val changeResultSubject = PublishSubject.create<PinChangeResult>()
}
