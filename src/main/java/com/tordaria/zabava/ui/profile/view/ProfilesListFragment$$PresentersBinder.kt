/*
 * Moxy reads this binder to fill ProfilesListFragment's presenter. getPresenterFields gives a list
 * with one LOCAL ProfilesListPresenter field tagged "presenter", created through providePresenter
 * when Moxy holds none.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter

/**
 * Tells Moxy which fields hold presenters and how to supply and assign them.
 */
class `ProfilesListFragment$$PresentersBinder` : PresenterBinder<ProfilesListFragment>() {

    /**
     * Every call builds a new list with a new presenterBinder, so no field object is shared
     * between calls.
     */
    override fun getPresenterFields(): List<PresenterField<ProfilesListFragment>> {
        val presenterFields = ArrayList<PresenterField<ProfilesListFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ProfilesListFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            ProfilesListPresenter::class.java) {
        /**
         * The @ProvidePresenter method hands over the Dagger-injected presenter.
         */
        override fun providePresenter(delegated: ProfilesListFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(container: ProfilesListFragment, presenter: MvpPresenter<*>) {
            // This throws ClassCastException if Moxy hands over anything other than a
            // ProfilesListPresenter.
            container.presenter = presenter as ProfilesListPresenter
        }
    }
}
