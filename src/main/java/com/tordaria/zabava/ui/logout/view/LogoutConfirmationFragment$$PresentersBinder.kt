/*
 * Tells Moxy which presenter field the logout fragment has and how to fill it. getPresenterFields
 * returns a one-item list describing the field named "presenter"; Moxy asks providePresenter for
 * an instance and calls bind to store the presenter it holds back into the fragment.
 */
package com.tordaria.zabava.ui.logout.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter

class `LogoutConfirmationFragment$$PresentersBinder` : PresenterBinder<LogoutConfirmationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<LogoutConfirmationFragment>> {
        val presenterFields: MutableList<PresenterField<LogoutConfirmationFragment>> = ArrayList()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Declares a local presenter with no tag and the LogoutConfirmationPresenter class, so the
     * instance is scoped to this fragment rather than shared.
     */
    inner class presenterBinder : PresenterField<LogoutConfirmationFragment>(
        "presenter", PresenterType.LOCAL, null, LogoutConfirmationPresenter::class.java
    ) {
        override fun providePresenter(delegated: LogoutConfirmationFragment) = delegated.presenter

        override fun bind(container: LogoutConfirmationFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class this field was declared with.
            container.presenter = presenter as LogoutConfirmationPresenter
        }
    }

}
