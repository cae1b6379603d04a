/*
 * Declares what the terms screen can be told: show the agreement, show an error, and show or hide
 * progress through MvpProgressView. The annotations choose how each call is kept for replay.
 */
package com.tordaria.zabava.ui.settings.agreement.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView

interface ITermsView : MvpView, MvpProgressView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAgreement(text: String)

    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String)
}
