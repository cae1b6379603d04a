/*
 * Declares show and hide progress calls that BaseMvpPresenter drives around subscriptions.
 */
package com.tordaria.zabava.ui.common.moxy.leanback

import com.arellomobile.mvp.MvpView

interface MvpProgressView: MvpView {
    fun showProgress()
    fun hideProgress()

    companion object
}
