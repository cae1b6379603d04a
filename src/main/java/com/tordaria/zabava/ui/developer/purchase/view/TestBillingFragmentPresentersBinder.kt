/*
 * Tells Moxy how to reach the single presenter of TestBillingFragment: one LOCAL PresenterField
 * named presenter, with no tag, typed as TestBillingPresenter.
 */
package com.tordaria.zabava.ui.developer.purchase.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter

class TestBillingFragmentPresentersBinder : PresenterBinder<TestBillingFragment>() {
    override fun getPresenterFields(): List<PresenterField<TestBillingFragment>> {
        val presenterBinders = mutableListOf<PresenterField<TestBillingFragment>>()

        presenterBinders.add(object : PresenterField<TestBillingFragment>("presenter", PresenterType.LOCAL, null, TestBillingPresenter::class.java) {
            // Hands Moxy the instance Dagger injected instead of constructing one, which is why
            // injection must come before the fragment's super.onCreate.
            override fun providePresenter(delegated: TestBillingFragment): MvpPresenter<*> {
                return delegated.presenter
            }

            // Writes the presenter Moxy holds back into the fragment; the cast throws for any
            // other presenter type.
            override fun bind(container: TestBillingFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as TestBillingPresenter
            }
        })

        return presenterBinders
    }

}
