/*
 * Registers the fragment's one presenter field with Moxy: getPresenterFields returns a list
 * holding a single presenterBinder, whose providePresenter hands back the fragment's injected
 * presenter and whose bind stores the result back into the fragment.
 */
package com.tordaria.zabava.ui.mediaview.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter

class `MediaViewFragment$$PresentersBinder` : PresenterBinder<MediaViewFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MediaViewFragment>> {
        val presenterBinders = ArrayList<PresenterField<MediaViewFragment>>()

        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    inner class presenterBinder : PresenterField<MediaViewFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        MediaViewPresenter::class.java
    ) {
        override fun providePresenter(delegated: MediaViewFragment): MvpPresenter<*> {
            return delegated.run {
                // The injected presenter is reused rather than built here, so injection must
                // already have run; arguments must exist and hold the id under the key newInstance
                // writes, or the non-null assertion throws.
                presenter.apply { mediaViewId = arguments!!.getInt("KEY_MEDIA_VIEW_ID") }
            }
        }

        override fun bind(container: MediaViewFragment, presenter: MvpPresenter<*>?) {
            container.presenter = presenter as MediaViewPresenter
        }
    }
}
