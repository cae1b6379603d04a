/*
 * Subscribe hook for a profile rename: it ignores the disposable it receives and turns on the
 * view's progress state.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer

internal class UpdateProfileNameStartedConsumer(
        private val presenter: NewProfilePresenter
) : Consumer<Any> {

    override fun accept(t: Any) {
        presenter.viewState.updateProgressState(true)
    }
}
