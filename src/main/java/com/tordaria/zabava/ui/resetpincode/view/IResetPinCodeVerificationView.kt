/*
 * Commands the reset-PIN presenter sends to its screen. Under SingleStateStrategy, Moxy keeps only
 * the latest command and replays it to a re-attached view.
 */
package com.tordaria.zabava.ui.resetpincode.view

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.ProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

@StateStrategyType(SingleStateStrategy::class)
interface IResetPinCodeVerificationView : ProgressView, NavigableView {
    override fun hideProgress()
    fun setInputType(inputType: Int)
    /**
     * timer is the resend delay taken from the server's SMS response.
     */
    fun startResendTimer(timer: Int)
    fun showError(error: String)
    fun showTitle(title: String, description: String)
    fun onResetPinSuccess()
}
