/*
 * Tells the Moxy MVP library how to reach ServiceListFragment's presenter field through one LOCAL
 * PresenterField with no tag, typed as ServiceListPresenter. providePresenter hands back the
 * already injected instance instead of building one. bind writes the library's instance back into
 * that field.
 */
package com.tordaria.zabava.ui.service.list.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter

/** Binds the presenter field of [ServiceListFragment]. */
open class `ServiceListFragment$$PresentersBinder` : PresenterBinder<ServiceListFragment>() {
    override fun getPresenterFields(): List<PresenterField<ServiceListFragment>> {
        return mutableListOf(
            presenterBinder()
        )
    }

    open inner class presenterBinder : PresenterField<ServiceListFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        ServiceListPresenter::class.java
    ) {
        override fun providePresenter(delegated: ServiceListFragment): MvpPresenter<*> {
            return delegated.presenter
        }

        override fun bind(delegated: ServiceListFragment, presenter: MvpPresenter<*>) {
            // The cast fails for any presenter that is not a ServiceListPresenter.
            delegated.presenter = presenter as ServiceListPresenter
        }
    }
}
