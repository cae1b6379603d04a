/*
 * Handles a successful deletion by ignoring the emitted value and telling the view that the delete
 * succeeded.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

class DeleteMediaPositionSuccessConsumer(private val presenter: MediaPositionActionsPresenter) : Consumer<Any> {

    override fun accept(t: Any) {
        presenter.view.showDeleteSuccess()
    }
}
