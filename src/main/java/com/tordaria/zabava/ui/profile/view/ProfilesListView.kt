/*
 * Declares the commands the presenter sends to the profiles screen, each tagged with a Moxy
 * strategy that decides what is replayed to a reattached view. A load replaces all earlier state,
 * card edits pile up in order, navigation and toasts are never replayed, and only the latest
 * error-screen command is kept.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile

interface ProfilesListView : MvpView, NavigableView {

    /**
     * SingleStateStrategy drops queued updateProfiles and removeProfileCard commands, so each load
     * becomes the base that later edits are replayed on.
     */
    @StateStrategyType(value = SingleStateStrategy::class)
    fun onProfilesLoaded(profiles: List<Profile>, selectedProfileId: Int, ageLevelList: AgeLevelList)

    @StateStrategyType(value = SkipStrategy::class)
    fun openProfileScreen(profile: Profile)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun updateProfiles(profile: Profile)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun removeProfileCard(profile: Profile)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showErrorFragment()

    @StateStrategyType(value = SkipStrategy::class)
    fun showError(error: String)
}
