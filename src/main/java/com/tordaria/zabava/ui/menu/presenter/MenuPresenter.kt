/*
 * Loads the left menu once, when the first view attaches, and keeps the items it shows. On success
 * it may append a dev-settings entry, builds the view with setupUi before filling it with setMenu,
 * preselects the item whose id matches selectedItemId, then opens any target stored earlier.
 * openTarget and openFragmentByScreenName turn a navigation target into a row position, or into a
 * router call for the services screen; a target arriving before the load is held in target.
 */
package com.tordaria.zabava.ui.menu.presenter

import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.tv.BuildConfig
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.menu.view.IMenuView
import com.tordaria.zabava.utils.CorePreferences
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.networkdata.data.MenuItem
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetLink.ScreenItem
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

/**
 * Presenter for LeftMenu
 */
class MenuPresenter(
        private val menuLoadInteractor: MenuLoadInteractor,
        private val loginInteractor: LoginInteractor,
        private val corePreferences: CorePreferences,
        private val rxSchedulersAbs: RxSchedulersAbs,
        val analytics: AnalyticManager
) : BaseMvpPresenter<IMenuView>() {

    /**
     * Pending target to open after the menu loads; set from the activity intent by the fragment,
     * or by openTarget while menuItems is still empty.
     */
    var target: Target<*>? = null
    /**
     * Id of the server menu item to select once the menu has loaded; -1 selects none.
     */
    var selectedItemId = -1L
    /**
     * Mirror of the rows handed to the view, so an index here is the row position passed to
     * setSelectedPositionForScreen.
     */
    private val menuItems = mutableListOf<MenuItem>()
    /**
     * Only targets of exactly these runtime classes qualify for preselection by id; KClass values
     * are compared, so subclasses do not match.
     */
    private val targetClasses = listOf(
            TargetScreen::class,
            TargetMediaView::class
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val menuDisposable = menuLoadInteractor.getMenu()
                .applySchedulers(rxSchedulersAbs)
                .subscribe({
                    with(it) {
                        menuItems.clear()
                        menuItems.addAll(items)

                        // Comparing with true treats a null test-user value as false.
                        if (BuildConfig.DEBUG || corePreferences.isTestUser.value == true) {
                            menuItems.add(MenuItem(77, "settings", "Dev settings",
                                    TargetScreen(ScreenItem(TargetScreenName.DEV))))
                        }
                        // setupUi installs a new adapter, so it must run before setMenu or the
                        // rows would be added to an adapter that is then replaced.
                        viewState.setupUi(loginInteractor.isLoggedIn())
                        viewState.setMenu(menuItems)

                        // Only server items are scanned, not the dev entry. For example,
                        // selectedItemId 5 and item 5 with a TargetScreen selects the first row
                        // whose target equals that target.
                        it.items.forEach { item ->
                            if (item.id == selectedItemId && targetClasses.contains(item.target::class)) {
                                selectItemByTarget(menuItems, item.target)
                            }
                        }

                        target?.let { target -> openTarget(target) }
                    }
                }, {
                    Timber.w(it)
                    viewState.showErrorFragment()
                })

        menuDisposable.disposeOnDestroy()
    }

    private fun selectItemByTarget(list: List<MenuItem>, target: Target<*>): Boolean {
        val pos = list.indexOfFirst { it.target == target }
        if (pos >= 0) {
            viewState.setSelectedPositionForScreen(pos)
        }
        return pos >= 0
    }

    fun openTarget(target: Target<*>): Boolean {
        if (menuItems.isEmpty()) {
            // Before the menu has loaded, the target is kept and opened after the load.
            this.target = target
            return true
        }
        // A screen target is resolved by screen name so SERVICES can go through the router; any
        // other target must equal some row's target.
        return if (target is TargetScreen) openFragmentByScreenName(target.link.screenName)
        else selectItemByTarget(menuItems, target)
    }

    fun openFragmentByScreenName(screenName: TargetScreenName): Boolean {
        if (screenName == TargetScreenName.SERVICES) {
            viewState.navigate { openServices() }
            return true
        }
        val pos = menuItems.indexOfFirst { (it.target.item as? ScreenItem)?.screenName == screenName }
        if (pos >= 0) {
            viewState.setSelectedPositionForScreen(pos)
        }
        return pos >= 0
    }
}
