/*
 * Connects the fragment's presenter property to the MVP library. The binder lists a single field
 * for MediaItemDetailsPresenter, whose instance the library takes from the fragment through
 * providePresenter and later assigns back through bind.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter

class `MediaItemDetailsFragment$$PresentersBinder` : PresenterBinder<MediaItemDetailsFragment>() {
    override fun getPresenterFields(): List<PresenterField<MediaItemDetailsFragment>> {
        val values = ArrayList<PresenterField<MediaItemDetailsFragment>>()
        values.add(presenterBinder())
        return values
    }

    inner class presenterBinder : PresenterField<MediaItemDetailsFragment>("presenter",
            PresenterType.LOCAL, null, MediaItemDetailsPresenter::class.java) {
        override fun providePresenter(instance: MediaItemDetailsFragment): MvpPresenter<*> = instance.presenter
        override fun bind(instance: MediaItemDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast expects the library to pass back a MediaItemDetailsPresenter, the class
            // declared for this field.
            instance.presenter = presenter as MediaItemDetailsPresenter
        }
    }
}
