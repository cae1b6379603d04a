/*
 * Defines the view contract shared by the authorization screens, adding success, keyboard and
 * login commands to the progress and navigation views. SkipStrategy keeps these commands out of
 * the stored view state, so a view attached later does not replay them.
 */
package com.tordaria.zabava.ui.authorization.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface AuthorizationBaseView : MvpProgressView, NavigableView {
    @StateStrategyType(value = SkipStrategy::class)
    fun showSuccessScreen()

    @StateStrategyType(value = SkipStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(value = SkipStrategy::class)
    fun login(loginName: String, password: String)
}
