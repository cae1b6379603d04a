/*
 * Tells the MVP library how to obtain and assign QaFragment's presenter field. PresenterType.LOCAL
 * scopes the presenter to this fragment. providePresenter hands over the Dagger-injected instance,
 * and bind writes the library's instance back into the field.
 */
package com.tordaria.zabava.ui.qa.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.qa.presenter.QaPresenter

class QaFragmentPresentersBinder : PresenterBinder<QaFragment> () {

    override fun getPresenterFields() = listOf(PresenterFieldBinder())

    class PresenterFieldBinder : PresenterField<QaFragment>("presenter", PresenterType.LOCAL, null, QaPresenter::class.java) {
        override fun providePresenter(delegated: QaFragment): MvpPresenter<*> {
            return delegated.presenter
        }
        override fun bind(delegated: QaFragment, presenter: MvpPresenter<*>?) {
            delegated.presenter = presenter as QaPresenter
        }
    }
}
