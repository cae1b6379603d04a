/*
 * Lets the MVP framework fill the fragment's presenter property: getPresenterFields reports one
 * field, whose providePresenter asks the fragment for its injected DevicesListPresenter and whose
 * bind writes the framework's chosen instance back into that same property.
 */
package com.tordaria.zabava.ui.devices.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter

class `DevicesListFragment$$PresentersBinder` : PresenterBinder<DevicesListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<DevicesListFragment>> =
            ArrayList<PresenterField<DevicesListFragment>>().apply {
                add(presenterBinder())
            }

    inner class presenterBinder : PresenterField<DevicesListFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            DevicesListPresenter::class.java) {
        override fun providePresenter(delegated: DevicesListFragment): MvpPresenter<*> = delegated.presenter
        override fun bind(delegated: DevicesListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the framework hands back any other presenter
            // type.
            delegated.presenter = presenter as DevicesListPresenter
        }
    }
}
