/*
 * Moxy binder for PurchaseHistoryFragment. It declares one presenter field named "presenter", of
 * LOCAL type with a null tag, for PurchaseHistoryPresenter. Instead of creating an instance,
 * providePresenter hands Moxy the one already injected into the fragment, and bind writes back the
 * instance Moxy chooses.
 */
package com.tordaria.zabava.ui.purchase.history.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter

class PurchaseHistoryFragmentPresentersBinder : PresenterBinder<PurchaseHistoryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<PurchaseHistoryFragment>> {
        val presenters = mutableListOf<PresenterField<PurchaseHistoryFragment>>()
        presenters.add(PresenterFieldBinder())
        return presenters
    }

    inner class PresenterFieldBinder :
        PresenterField<PurchaseHistoryFragment>("presenter", PresenterType.LOCAL, null, PurchaseHistoryPresenter::class.java) {

        override fun providePresenter(view: PurchaseHistoryFragment): MvpPresenter<*> {
            // Reads the lateinit field, so the fragment must be injected before this is called.
            return view.presenter
        }

        override fun bind(view: PurchaseHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies any other presenter type.
            view.presenter = presenter as PurchaseHistoryPresenter
        }
    }
}
