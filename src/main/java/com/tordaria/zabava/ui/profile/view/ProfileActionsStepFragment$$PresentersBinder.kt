/*
 * Connects ProfileActionsStepFragment to Moxy through one LOCAL field tagged "presenter". Moxy
 * asks providePresenter for a ProfileActionsPresenter only when it holds none under that tag for
 * this fragment, and it passes whichever instance it keeps to bind.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter

/**
 * Tells Moxy which fields hold presenters and how to supply and assign them.
 */
class `ProfileActionsStepFragment$$PresentersBinder` : PresenterBinder<ProfileActionsStepFragment>() {

    override fun getPresenterFields(): List<PresenterField<ProfileActionsStepFragment>> {
        val presenterFields = ArrayList<PresenterField<ProfileActionsStepFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ProfileActionsStepFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            ProfileActionsPresenter::class.java) {
        /**
         * The @ProvidePresenter method hands over the Dagger-injected presenter.
         */
        override fun providePresenter(delegated: ProfileActionsStepFragment): MvpPresenter<*> = delegated.providePresenter()

        /**
         * This also runs when Moxy reuses a presenter kept from an earlier instance of the
         * fragment, so the property can receive that instance instead of a newly injected one.
         */
        override fun bind(container: ProfileActionsStepFragment, presenter: MvpPresenter<*>) {
            container.presenter = presenter as ProfileActionsPresenter
        }
    }
}
