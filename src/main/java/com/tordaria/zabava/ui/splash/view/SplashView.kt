/*
 * Declares the commands the splash presenter sends to its screen. A one-execution command waits
 * for an attached view and then runs once. A skip command is dropped when no view is attached, so
 * a toast or the server label can be lost.
 */
package com.tordaria.zabava.ui.splash.view

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.error.ErrorType

interface SplashView : MvpProgressView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openEpg()

    @StateStrategyType(SkipStrategy::class)
    fun showServerType(serverType: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String, additionalMessage: String, errorType: ErrorType)

    @StateStrategyType(SkipStrategy::class)
    fun showErrorToast(message: String)
}
