/*
 * Tells Moxy about the single presenter field of NewProfileFragment, a LOCAL presenter with a null
 * tag. providePresenter returns the instance already held in delegated.presenter instead of
 * building one. bind writes back whatever presenter Moxy keeps, cast to NewProfilePresenter.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter

class `NewProfileFragment$$PresentersBinder` : PresenterBinder<NewProfileFragment>() {

    override fun getPresenterFields(): List<PresenterField<NewProfileFragment>> {
        val presenterFields = ArrayList<PresenterField<NewProfileFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<NewProfileFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            NewProfilePresenter::class.java) {
        /**
         * The fragment's injection must have run first, since reading the lateinit field before
         * then throws.
         */
        override fun providePresenter(delegated: NewProfileFragment): MvpPresenter<*> = delegated.presenter

        override fun bind(container: NewProfileFragment, presenter: MvpPresenter<*>) {
            container.presenter = presenter as NewProfilePresenter
        }

    }

}
