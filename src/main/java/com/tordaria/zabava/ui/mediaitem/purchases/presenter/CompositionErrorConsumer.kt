/*
 * Error handler for the service lookup: any failure shows a fixed load-problem text on the
 * presenter's view and ignores the throwable itself.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R

class CompositionErrorConsumer(private val presenter: PurchasePresenter) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        presenter.viewState.showError(presenter.resourceResolver.getText(R.string.problem_to_load_service_info))
    }
}
