/*
 * Describes the fragment's single presenter field to the Moxy presenter machinery.
 * getPresenterFields returns a one-item list whose entry is keyed "presenter" with LOCAL type.
 * That entry reads the fragment's current presenter through providePresenter and stores a resolved
 * presenter back through bind.
 */
package com.tordaria.zabava.ui.authorization.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter

class `AuthorizationStepTwoFragment$$PresentersBinder` : PresenterBinder<AuthorizationStepTwoFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<AuthorizationStepTwoFragment>> {
        val presenters = arrayListOf<PresenterField<AuthorizationStepTwoFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<AuthorizationStepTwoFragment>("presenter", PresenterType.LOCAL, null, AuthorizationStepTwoPresenter::class.java) {

        override fun providePresenter(delegated: AuthorizationStepTwoFragment): MvpPresenter<*> {
            // Reads a lateinit property, so this throws if bind has not yet assigned it.
            return delegated.presenter
        }

        override fun bind(delegated: AuthorizationStepTwoFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if it is given a presenter of any other class.
            delegated.presenter = presenter as AuthorizationStepTwoPresenter
        }
    }

}
