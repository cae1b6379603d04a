/*
 * Shows the settings screen as one Leanback row of SettingsAction items and turns clicks on them
 * into navigation. Dependencies are injected in onCreate, and the row and click handling are built
 * in onViewCreated. SettingsPresenter then fills the row through onActionsCreated and sends
 * navigation back through navigate, which runs the given lambda against the injected Router.
 */
package com.tordaria.zabava.ui.settings.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDetailsFragment
import com.tordaria.zabava.ui.settings.SettingsAction
import com.tordaria.zabava.ui.settings.SettingsActionPresenter
import com.tordaria.zabava.ui.settings.presenter.OpenAccountSettingsNavigation
import com.tordaria.zabava.ui.settings.presenter.OpenDevicesListNavigation
import com.tordaria.zabava.ui.settings.presenter.OpenLogoutConfirmationNavigation
import com.tordaria.zabava.ui.settings.presenter.OpenProfilesNavigation
import com.tordaria.zabava.ui.settings.presenter.OpenTermsNavigation
import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter
import com.tordaria.zabava.ui.settings.presenter.ShowActivatePromocodeNavigation
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent

import javax.inject.Inject

import ru.rt.video.app.tv1503.R

class SettingsFragment : MvpDetailsFragment(), SettingsView {

    /**
     * Filled by injection and also returned to the presenter binding through providePresenter, so
     * the binder and this fragment share this one instance.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var itemClickListener: ItemViewClickedListener

    @Inject
    lateinit var settingsActionPresenter: SettingsActionPresenter

    /**
     * Holds the items of the only row and is assigned in onViewCreated, so it is unset before the
     * view exists.
     */
    private lateinit var settingsAdapter: ArrayObjectAdapter

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var pinCodeHelper: PinCodeHelper

    @ProvidePresenter
    fun providePresenter(): SettingsPresenter = presenter

    override fun onActionsCreated(actions: List<SettingsAction>) {
        // Clearing first makes each call replace the row instead of appending, so a repeated
        // delivery of the same list does not duplicate items; an empty list leaves the row empty.
        settingsAdapter.clear()
        settingsAdapter.addAll(0, actions)
    }

    override fun navigate(action: Router.() -> Unit) {
        // The lambda runs with the injected Router as its receiver, so the presenter chooses the
        // destination while this fragment supplies the router.
        action(router)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields, the presenter included,
        // are already set while base-class creation runs.
        getActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.pinCodeHelper = pinCodeHelper
        setTitle(getString(R.string.settings_screen_title))
        settingsAdapter = ArrayObjectAdapter(settingsActionPresenter)
        // Returns true for any SettingsAction, even one that matches no branch and does nothing,
        // and false for any other item. TERMS and EXIT_MULTISCREEN skip startNewScreen and post
        // straight to the presenter's view state.
        itemClickListener.onItemClickedListener = {
            if (it is SettingsAction) {
                when (it) {
                    SettingsAction.ACTIVATE_PROMOCODE -> presenter.startNewScreen(ShowActivatePromocodeNavigation)
                    SettingsAction.MANAGE_PROFILES -> presenter.startNewScreen(OpenProfilesNavigation)
                    SettingsAction.ACCOUNT_SETTINGS -> presenter.startNewScreen(OpenAccountSettingsNavigation)
                    SettingsAction.DEVICES -> presenter.startNewScreen(OpenDevicesListNavigation)
                    SettingsAction.TERMS -> presenter.viewState.navigate(OpenTermsNavigation)
                    SettingsAction.EXIT_MULTISCREEN -> presenter.viewState.navigate(OpenLogoutConfirmationNavigation)
                    else -> {}
                }
                true
            } else {
                false
            }
        }
        setOnItemViewClickedListener(itemClickListener)
        // This local shadows the presenter field, so from here on presenter means the row
        // presenter, not SettingsPresenter.
        val presenter = CustomListRowPresenter(1, false)
        val adapter = ArrayObjectAdapter(presenter as Presenter)
        // A null header gives the row no title, and the outer adapter holds only this one row.
        adapter.add(ListRow(null, settingsAdapter))

        setAdapter(adapter)
    }

    companion object {

    }
}
