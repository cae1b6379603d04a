/*
 * Moxy presenter binder for PurchaseInfoFragment. It declares one local presenter field with no
 * tag. Instead of a new instance it supplies the fragment's Dagger-injected presenter, and it
 * writes the presenter that Moxy binds back into the fragment's field.
 */
package com.tordaria.zabava.ui.purchase.info.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter

class `PurchaseInfoFragment$$PresentersBinder` : PresenterBinder<PurchaseInfoFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PurchaseInfoFragment>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder : PresenterField<PurchaseInfoFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        PurchaseInfoPresenter::class.java
    ) {

        /**
         * Reading purchase here triggers the fragment's lazy read of its arguments.
         */
        override fun providePresenter(delegateHolder: PurchaseInfoFragment): MvpPresenter<*> {
            val purchaseInfoFragment = delegateHolder
            // The injected presenter gets the purchase before it is handed to Moxy
            purchaseInfoFragment.presenter.purchase = purchaseInfoFragment.purchase
            return purchaseInfoFragment.presenter
        }

        override fun bind(delegateHolder: PurchaseInfoFragment, presenter: MvpPresenter<*>?) {
            val purchaseInfoFragment = delegateHolder
            // Overwrites the injected field with the presenter Moxy supplies, which the fragment
            // then uses for its calls.
            purchaseInfoFragment.presenter = presenter as PurchaseInfoPresenter
        }
    }
}
