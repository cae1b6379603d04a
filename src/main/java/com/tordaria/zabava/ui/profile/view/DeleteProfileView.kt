/*
 * Declares the calls the delete presenter makes on its view. An error is dropped if no view is
 * attached, and the result is kept until it has run once.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView

interface DeleteProfileView : MvpProgressView {

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showResult()

}
