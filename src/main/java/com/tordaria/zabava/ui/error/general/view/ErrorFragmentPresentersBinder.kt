/*
 * Moxy binder that supplies the fragment's presenter and copies the fragment's arguments into it
 * before the first view attach. Moxy calls getPresenterFields to find the field, providePresenter
 * to obtain the instance and bind to store it back in the fragment.
 */
package com.tordaria.zabava.ui.error.general.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter

class `ErrorFragment$$PresentersBinder` : PresenterBinder<ErrorFragment>() {
    inner class presenterBinder : PresenterField<ErrorFragment>(
        "presenter", PresenterType.LOCAL, null, ErrorViewPresenter::class.java
    ) {
        override fun providePresenter(delegated: ErrorFragment): MvpPresenter<*> {
            // Reuses the fragment's own presenter instance instead of constructing one.
            val presenter = delegated.presenter

            // Without arguments the presenter keeps its defaults: null messages and DEFAULT.
            delegated.arguments?.let {
                presenter.mainMessage = it.getString("KEY_MAIN_MESSAGE")
                presenter.additionalMessage = it.getString("KEY_ADDITIONAL_MESSAGE")
                // A missing error type makes this cast throw; newInstance always supplies all
                // three keys.
                presenter.errorType = it.getSerializable("KEY_ERROR_TYPE") as ErrorType
            }

            return presenter
        }

        override fun bind(delegated: ErrorFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as ErrorViewPresenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<ErrorFragment>> =
        arrayListOf(presenterBinder())
}
