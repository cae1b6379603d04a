/*
 * Lets Moxy build and restore PinFragment's presenter. getPresenterFields returns one LOCAL field
 * tagged "presenter", Moxy calls providePresenter only when it holds no presenter under that tag,
 * and bind then stores the result in the fragment.
 */
package com.tordaria.zabava.ui.pin.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.pin.presenter.PinPresenter

/**
 * Tells Moxy which fields hold presenters and how to supply and assign them.
 */
class `PinFragment$$PresentersBinder` : PresenterBinder<PinFragment>() {

    override fun getPresenterFields(): List<PresenterField<PinFragment>> {
        val presenterFields = ArrayList<PresenterField<PinFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<PinFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            PinPresenter::class.java) {
        /**
         * The @ProvidePresenter method hands over the Dagger-injected presenter.
         */
        override fun providePresenter(delegated: PinFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(container: PinFragment, presenter: MvpPresenter<*>) {
            // Moxy hands back the presenter declared above as PinPresenter::class.java; a
            // presenter of any other type would throw ClassCastException here.
            container.presenter = presenter as PinPresenter
        }
    }
}
