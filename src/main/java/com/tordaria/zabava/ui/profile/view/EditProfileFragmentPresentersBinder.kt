/*
 * Gives the MVP library the presenter field of EditProfileFragment. The single local presenter is
 * not created here: it is read from, and written back to, the fragment's Dagger-injected field, so
 * that field must be set before presenters are requested.
 */
package com.tordaria.zabava.ui.profile.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter
import java.util.ArrayList

class EditProfileFragmentPresentersBinder : PresenterBinder<EditProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<EditProfileFragment>> {
        val presenters = ArrayList<PresenterField<EditProfileFragment>>()
        val editProfilePresenter = editProfilePresenterBinder()
        presenters.add(editProfilePresenter)
        return presenters
    }

    /**
     * Declared with the field name, the LOCAL type, no tag and the presenter class.
     */
    inner class editProfilePresenterBinder : PresenterField<EditProfileFragment>("editProfilePresenter", PresenterType.LOCAL, null, EditProfilePresenter::class.java) {
        /**
         * Returns the presenter already injected into the fragment rather than making a new one.
         */
        override fun providePresenter(delegated: EditProfileFragment): MvpPresenter<*> = delegated.editProfilePresenter
        /**
         * The cast assumes the library hands back the same presenter type.
         */
        override fun bind(target: EditProfileFragment, presenter: MvpPresenter<*>) { target.editProfilePresenter = presenter as EditProfilePresenter }
    }
}
