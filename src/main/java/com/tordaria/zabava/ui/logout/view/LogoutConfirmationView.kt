/*
 * Contract for the logout screen: success and error messages on top of the navigate method
 * inherited from NavigableView. The messages use SkipStrategy and are not replayed later, while
 * other methods default to one-execution delivery.
 */
package com.tordaria.zabava.ui.logout.view

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

@StateStrategyType(OneExecutionStateStrategy::class)
interface LogoutConfirmationView : NavigableView {
    @StateStrategyType(SkipStrategy::class)
    fun showSuccess(message: String)

    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String)
}
