/*
 * Tells the presenter-binding machinery that SettingsFragment has one presenter field, named
 * "presenter", of LOCAL type with no tag. providePresenter does not create a SettingsPresenter; it
 * returns the fragment's injected one, and bind writes the chosen presenter back into that field.
 */
package com.tordaria.zabava.ui.settings.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<SettingsFragment>> {
        val presenterArrayList = ArrayList<PresenterField<SettingsFragment>>()
        presenterArrayList.add(presenterBinder())
        return presenterArrayList
    }

    inner class presenterBinder : PresenterField<SettingsFragment>("presenter", PresenterType.LOCAL, null, SettingsPresenter::class.java) {

        override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> {
            return delegated.presenter
        }

        override fun bind(delegated: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if anything but a SettingsPresenter is passed in.
            delegated.presenter = presenter as SettingsPresenter
        }
    }
}
