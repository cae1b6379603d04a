/*
 * Gives the Moxy framework a new SaleScreenView$$State each time getViewState is called.
 */
package com.tordaria.zabava.ui.salescreen.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.salescreen.view.`SaleScreenView$$State`

open class `SaleScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SaleScreenView$$State`()
    }
}
