/*
 * Moxy presenter binder for MediaViewDetailsFragment that declares one local presenter field. When
 * Moxy asks for the presenter, the binder takes the fragment's own presenter instance, sets its
 * media view id from the activity's intent, and binds it back to the field.
 */
package com.tordaria.zabava.ui.mediaview

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter
import ru.rt.video.app.ext.app.getSerializableExtra

open class `MediaViewDetailsFragment$$PresentersBinder` : PresenterBinder<MediaViewDetailsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MediaViewDetailsFragment>> {
        val list = mutableListOf<PresenterField<MediaViewDetailsFragment>>()

        list.add(presenterBinder())

        return list
    }

    open inner class presenterBinder : PresenterField<MediaViewDetailsFragment>("presenter", PresenterType.LOCAL, null, MediaViewPresenter::class.java) {

        override fun providePresenter(fragment: MediaViewDetailsFragment): MvpPresenter<*> {
            val presenter = fragment.presenter
            val activity = fragment.requireActivity()
            // The key must match the one MediaViewActivity.createIntent writes.
            presenter.mediaViewId = activity.getSerializableExtra("KEY_MEDIA_VIEW_ID") as Int
            return presenter
        }

        override fun bind(fragment: MediaViewDetailsFragment, presenter: MvpPresenter<*>) {
            // Stores the presenter that Moxy supplies back into the fragment's field.
            fragment.presenter = presenter as MediaViewPresenter
        }
    }
}
