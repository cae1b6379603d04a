/*
 * Supplies Moxy with ServiceDetailsFragment's single presenter field. It is a LOCAL
 * ServiceDetailsPresenter under the tag "presenter", created through providePresenter when Moxy
 * holds none and written to the fragment's presenter property by bind.
 */
package com.tordaria.zabava.ui.service.details.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter

open class `ServiceDetailsFragment$$PresentersBinder` : PresenterBinder<ServiceDetailsFragment>() {
    override fun getPresenterFields(): List<PresenterField<ServiceDetailsFragment>> {
        return mutableListOf(presenterBinder())
    }

    /**
     * The presenter comes from the fragment's @ProvidePresenter method.
     */
    open inner class presenterBinder : PresenterField<ServiceDetailsFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        ServiceDetailsPresenter::class.java
    ) {
        override fun providePresenter(delegated: ServiceDetailsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        override fun bind(delegated: ServiceDetailsFragment, presenter: MvpPresenter<*>) {
            // This runs for both new and restored presenters, so the property holds the instance
            // that Moxy keeps.
            delegated.presenter = presenter as ServiceDetailsPresenter
        }
    }
}
