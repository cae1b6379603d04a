/*
 * Binds the fragment's one presenter field, named "presenter", to Moxy as a LOCAL presenter of
 * type DeleteProfilePresenter. Moxy gets the presenter from the fragment through providePresenter
 * and writes it back through bind.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter

import java.util.ArrayList

class DeleteProfileFragmentPresentersBinder : PresenterBinder<DeleteProfileFragment>() {
    class PresenterBinderField
        : PresenterField<DeleteProfileFragment>("presenter", PresenterType.LOCAL, null, DeleteProfilePresenter::class.java) {

        override fun bind(delegated: DeleteProfileFragment, presenter: MvpPresenter<*>) {
            with(delegated) {
                // The cast throws ClassCastException if Moxy passes any other presenter type.
                this.presenter = presenter as DeleteProfilePresenter
            }
        }

        // Hands the already injected presenter over to Moxy
        override fun providePresenter(delegated: DeleteProfileFragment): MvpPresenter<*> {
            with(delegated) {
                return presenter
            }
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<DeleteProfileFragment>> {
        // A new list is built on each call, and it always holds exactly one field.
        val presenterFields = ArrayList<PresenterField<DeleteProfileFragment>>()
        presenterFields.add(PresenterBinderField())
        return presenterFields
    }
}
