package com.tordaria.zabava.ui.error.general.view

import androidx.annotation.DrawableRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.error.ErrorType

/**
 * Commands the presenter sends to the error screen, with a Moxy strategy on each that decides how
 * the command is replayed.
 */
interface ErrorView : MvpView {
    /**
     * Runs once and is dropped, so a recreated fragment does not close itself again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun closeFragmentAndNotifyRetryButtonClicked(errorType: ErrorType)

    /**
     * Only the latest call is kept and replayed on reattach, so a recreated fragment shows the
     * same messages and icon again.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setupView(mainMessage: String?, additionalMessage: String?, @DrawableRes iconRes: Int)
}
