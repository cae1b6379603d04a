/*
 * Declares the Moxy commands a presenter sends to its view: an error message, a ProfilePatch for a
 * changed name and a progress toggle, with navigation inherited from NavigableView.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.ProfilePatch

interface NewProfileView : MvpView, NavigableView {

    /**
     * Errors are shown only if a view is attached and are never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(error: String)

    /**
     * Every patch is queued, so all updates replay in order on reattach.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun onProfileNameUpdated(patch: ProfilePatch)

    /**
     * Only the newest progress state is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateProgressState(progressVisible: Boolean)
}
