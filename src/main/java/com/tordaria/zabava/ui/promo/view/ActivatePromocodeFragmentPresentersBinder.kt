/*
 * Tells Moxy how to reach the fragment's presenter field. There is one LOCAL PresenterField for
 * ActivatePromocodePresenter with a null tag. providePresenter returns the instance already stored
 * in the fragment, so Moxy uses the Dagger-injected one, and bind writes back whatever Moxy
 * supplies.
 */
package com.tordaria.zabava.ui.promo.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter

class ActivatePromocodeFragmentPresentersBinder(
) : PresenterBinder<ActivatePromocodeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ActivatePromocodeFragment>> {
        return ArrayList<PresenterField<ActivatePromocodeFragment>>().apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder : PresenterField<ActivatePromocodeFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            ActivatePromocodePresenter::class.java) {

        override fun providePresenter(delegated: ActivatePromocodeFragment): MvpPresenter<*> {
            // Reads a lateinit field, so this throws if it is called before injection.
            return delegated.presenter
        }

        override fun bind(delegated: ActivatePromocodeFragment, presenter: MvpPresenter<*>?) {
            // A null or differently typed presenter makes this cast throw.
            delegated.presenter = presenter as ActivatePromocodePresenter
        }
    }
}
