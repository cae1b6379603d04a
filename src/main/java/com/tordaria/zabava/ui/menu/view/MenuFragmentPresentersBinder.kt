/*
 * Tells Moxy how to fill MenuFragment's presenter field: one LOCAL field whose provider returns
 * the Dagger-injected presenter after setting its target from the activity intent, and whose bind
 * writes the presenter back into the fragment.
 */
package com.tordaria.zabava.ui.menu.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter
import ru.rt.video.app.networkdata.data.mediaview.Target

class MenuFragmentPresentersBinder : PresenterBinder<MenuFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MenuFragment>> {
        val list = mutableListOf<PresenterField<MenuFragment>>()

        list.add(presenterBinder())

        return list
    }

    inner class presenterBinder : PresenterField<MenuFragment>("presenter", PresenterType.LOCAL, null, MenuPresenter::class.java) {

        override fun providePresenter(fragment: MenuFragment): MvpPresenter<*> {
            val menuPresenter = fragment.presenter

            val activity = fragment.requireActivity()

            // Same intent extra and cast as MenuFragment.providePresenter; a missing extra leaves
            // target null.
            menuPresenter.target = activity.intent.getSerializableExtra("ARG_TARGET_SCREEN") as Target<*>?

            return fragment.presenter
        }

        override fun bind(fragment: MenuFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the MenuPresenter this field provided.
            fragment.presenter = presenter as MenuPresenter
        }

    }

}
