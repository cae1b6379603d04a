/*
 * Declares the Moxy commands the profile-actions presenter sends: errors, opening the edit step
 * and restoring the action list, plus navigation.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface ProfileActionsView : MvpView, NavigableView {

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: String)

    /**
     * Runs once, waiting for an attached view, so the edit step is not reopened on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEditProfile()

    /**
     * Clears the command queue, leaving only this restore.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showAllActions()
}
