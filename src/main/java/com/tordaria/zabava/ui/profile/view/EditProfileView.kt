/*
 * Declares the calls a presenter makes on the edit-profile screen, each tagged with the Moxy
 * strategy that its command in EditProfileView$$State uses. The queue keeps only the latest
 * onProfileUpdated and delivers pinCodeChanged once, even to a view attached later. It drops the
 * Skip-tagged calls when no view is attached.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.ProfilePatch

/**
 * navigate comes from NavigableView; the state class queues it with OneExecutionStateStrategy.
 */
interface EditProfileView : MvpView, NavigableView {

    @StateStrategyType(SingleStateStrategy::class)
    fun onProfileUpdated(profilePatch: ProfilePatch)

    @StateStrategyType(SkipStrategy::class)
    fun addEditProfileName(name: String)

    @StateStrategyType(SkipStrategy::class)
    fun addPinRequired(pinRequired: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun addEditPin()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun pinCodeChanged()

    @StateStrategyType(SkipStrategy::class)
    fun addAgeLimit()

    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String?)
}
