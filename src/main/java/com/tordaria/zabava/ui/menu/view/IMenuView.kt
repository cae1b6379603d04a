package com.tordaria.zabava.ui.menu.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.MenuItem

/**
 * Interface for MenuPresenter.
 */
interface IMenuView : MvpView, NavigableView {
    /**
     * Called when MenuPresenter failed to load menu info. Should display error
     * fragment to the user
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorFragment()

    /**
     * Called to set selected left menu item programmatically
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSelectedPositionForScreen(position: Int)

    /**
     * Called to set title
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTitle(title: String)

    /**
     * Called after information required for building left menu loaded from
     * server
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMenu(menuItems: List<MenuItem>)

    /**
     * Builds the menu UI for the given login state
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupUi(isLoggedIn: Boolean)
}
