/*
 * Tells Moxy about the one presenter field in AuthorizationStepOneFragment: the field "presenter",
 * of LOCAL type, with no tag, of class AuthorizationStepOnePresenter. providePresenter hands Moxy
 * the fragment's current field value, which is the Dagger-injected instance, so injection has to
 * happen before Moxy asks for it. bind writes back the presenter Moxy chose, cast to the concrete
 * type.
 */
package com.tordaria.zabava.ui.authorization.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter

class AuthorizationStepOneFragmentPresentersBinder : PresenterBinder<AuthorizationStepOneFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<AuthorizationStepOneFragment>> {
        val presenters = ArrayList<PresenterField<AuthorizationStepOneFragment>>()
        presenters.add(PresenterFieldBinder())
        return presenters
    }

    inner class PresenterFieldBinder : PresenterField<AuthorizationStepOneFragment>(
            "presenter", PresenterType.LOCAL, null, AuthorizationStepOnePresenter::class.java
    ) {
        override fun bind(target: AuthorizationStepOneFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter
        }

        /**
         * This returns the existing field value rather than building a new presenter, so the field
         * must already be set.
         */
        override fun providePresenter(delegated: AuthorizationStepOneFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }
}
