/*
 * Decides when a PIN prompt is needed and exposes the outcome as an Observable of
 * PinValidationResult. askPinCodeIfNeed either reuses a PIN remembered in CorePreferences within a
 * time window, or shows the prompt through PinCodeNavigator and relays PinInteractor's validation
 * stream. The companion helpers compare profile age limits from AgeLevel lists, and their result
 * is passed into askPinCodeIfNeed as forcePinRequest.
 */
package com.tordaria.zabava.utils

import android.os.Bundle
import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.pin.PinValidationResult
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import ru.rt.video.app.networkdata.data.AgeLevel
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class PinCodeHelper(
        val profileInteractor: ProfileInteractor,
        internal val pinInteractor: PinInteractor,
        val ageLimitsInteractor: AgeLimitsInteractor,
        val rxSchedulers: RxSchedulersAbs,
        internal val pinCodeNavigator: PinCodeNavigator,
        private val resourceResolver: IResourceResolver,
        private val corePreferences: CorePreferences
) {
    val disposables = CompositeDisposable()

    /**
     * Returns an immediate successful result when the prompt can be skipped, otherwise the
     * interactor's validation stream after the prompt is shown; a forcePinRequest of false or null
     * both go through the remembered-PIN check.
     */
    fun askPinCodeIfNeed(
            id: Int = 0,
            forcePinRequest: Boolean? = false,
            withAgeLimit: Boolean = false,
            doAfterValidate: () -> Unit = {}
    ): Observable<PinValidationResult> {
        if (forcePinRequest != true) {
            val pinData = corePreferences.pinData.value
            val currentTime = Calendar.getInstance().timeInMillis
            // The remembered PIN is reused only if it is non-empty and younger than
            // pin_remember_minutes; for example, with a value of 5 the window is 300000 ms, so a
            // PIN saved 200000 ms ago skips the prompt.
            if (!(pinData != null && pinData.pin.isNotEmpty()
                    && currentTime - pinData.timeWhenRemembered < TimeUnit.MINUTES.toMillis(resourceResolver.getInteger(R.integer.pin_remember_minutes).toLong()))) {
                pinCodeNavigator.showPinCode(Bundle(), id, withAgeLimit)

                return pinInteractor.getObservationPinValidationResult()
            }
        }

        // Runs only on the skip path; the callback is not invoked when the prompt is shown.
        doAfterValidate.invoke()
        // When forcePinRequest is true, the prompt is skipped entirely and this path reports
        // success; the PIN is whatever is stored, or empty if nothing is stored.
        val pin = corePreferences.pinData.value?.pin ?: ""
        return Observable.just(PinValidationResult(true, pin))
    }

    data class SwitchProfileResult(
            val success: Boolean = false,
            val pushMessage: PushMessage? = null
    )

    companion object {

        /**
         * Loads the current profile and the age levels, then resolves the ages of the profile's
         * default limit and of id; a missing profile or an unmatched id becomes an error carrying
         * the generic server message.
         */
        fun verifyPinCodeIfNeedObservable(helper: PinCodeHelper, id: Int): Observable<PinValidationResult> {
            return helper.profileInteractor.getCurrentProfile()
                    .flatMapObservable { profileOptional ->
                        helper.ageLimitsInteractor.ageLevels
                                .map { Pair(profileOptional.valueOrNull(), it) }
                                .toObservable()
                    }
                    .applySchedulers(helper.rxSchedulers)
                    .flatMap({ (profile, ageLevels) ->
                        if (profile == null) {
                            Observable.error<PinValidationResult>(
                                    Exception(helper.resourceResolver.getText(R.string.server_unknown_error_try_again_later))
                            )
                        } else {
                            // лимит максимального возраста для сравнения не задан
                            val selectedMaxAgeLimitId: Int? = null

                            val profileAgeLimit = ageLevels.findForId(profile.defaultAgeLimitId)?.age
                            val selectedAgeLimit = ageLevels.findForId(id)?.age
                            val maxAgeLimit = ageLevels.findForId(profile.maxAgeLimitId)?.age
                            val selectedMaxAgeLimit = ageLevels.findForId(selectedMaxAgeLimitId)?.age

                            val isAgeError = (profileAgeLimit == null || selectedAgeLimit == null)

                            if (isAgeError || (selectedMaxAgeLimitId != null && (maxAgeLimit == null || selectedMaxAgeLimit == null))) {
                                Observable.error<PinValidationResult>(
                                        Exception(helper.resourceResolver.getText(R.string.server_unknown_error_try_again_later))
                                )
                            } else {
                                var isLimitsAllowed = false
                                if (selectedMaxAgeLimitId != null) {
                                    if (profileAgeLimit!! >= selectedAgeLimit!! && maxAgeLimit!! >= selectedMaxAgeLimit!!) {
                                        isLimitsAllowed = true
                                    }
                                } else {
                                    // For example, a profile default age of 18 with a selected age
                                    // of 16 gives true, while a selected age of 21 gives false.
                                    if (profileAgeLimit!! >= selectedAgeLimit!!) {
                                        isLimitsAllowed = true
                                    }
                                }
                                // isLimitsAllowed goes in as forcePinRequest, so true returns an
                                // immediate validated result and false falls back to the
                                // remembered-PIN check or the prompt.
                                val pinRequestObservable = helper.askPinCodeIfNeed(
                                        ru.rt.video.app.tv1503.R.id.guided_step_container, isLimitsAllowed, true
                                ) {}
                                pinRequestObservable
                            }
                        }
                    }, Int.MAX_VALUE)
        }

        /**
         * True only when the current profile is not a child, the target is not a master, and both
         * the current default and max ages are at least the target's; for example, 18/18 against
         * 12/16 passes.
         */
        fun isAgeLimitAllowed(currentProfile: Profile?, targetProfile: Profile, ageLevels: List<AgeLevel>): Boolean {
            return if (currentProfile == null) {
                false
            } else {
                getAgeForId(ageLevels, currentProfile.defaultAgeLimitId) >= getAgeForId(ageLevels, targetProfile.defaultAgeLimitId)
                        && getAgeForId(ageLevels, currentProfile.maxAgeLimitId) >= getAgeForId(ageLevels, targetProfile.maxAgeLimitId)
                        && !currentProfile.isChild && !targetProfile.isMaster
            }
        }

        private fun getAgeForId(ageLevels: List<AgeLevel>, id: Int): Int {
            // Ids not found in the list count as age 0, so a missing target limit never blocks,
            // and a missing current limit blocks any target with a positive age.
            return ageLevels.firstOrNull { it.id == id }?.age ?: 0
        }
    }

}
