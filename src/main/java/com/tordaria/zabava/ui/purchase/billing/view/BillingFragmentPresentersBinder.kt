/*
 * Tells Moxy how to reach BillingFragment's presenter. getPresenterFields returns a one-element
 * list describing the "presenter" field as LOCAL, with no tag and of class BillingPresenter.
 * providePresenter hands Moxy the instance Dagger already injected, and bind writes the presenter
 * Moxy picks back into that field.
 */
package com.tordaria.zabava.ui.purchase.billing.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter

class `BillingFragment$$PresentersBinder` : PresenterBinder<BillingFragment>() {
    override fun getPresenterFields(): List<PresenterField<BillingFragment>> {
        val presenterFields = ArrayList<PresenterField<BillingFragment>>()

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    inner class presenterBinder : PresenterField<BillingFragment>("presenter", PresenterType.LOCAL, null, BillingPresenter::class.java) {

        override fun providePresenter(delegated: BillingFragment): MvpPresenter<*> {
            return delegated.presenter
        }

        override fun bind(container: BillingFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed in.
            container.presenter = presenter as BillingPresenter
        }
    }
}
