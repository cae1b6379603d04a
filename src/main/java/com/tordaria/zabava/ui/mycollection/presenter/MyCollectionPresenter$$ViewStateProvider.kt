/*
 * Gives Moxy a fresh MyCollectionView$$State, which holds the queued view commands of the
 * MyCollectionPresenter it serves.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.mycollection.view.`MyCollectionView$$State`

open class `MyCollectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyCollectionView$$State`()
    }
}
