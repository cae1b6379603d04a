/*
 * Error callback for the reload after a filter change: logs the throwable and shows the generic
 * load-failure message on the view.
 */
package com.tordaria.zabava.ui.service.details.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R
import timber.log.Timber

class ApplyFilterErrorConsumer(private val presenter: ServiceDetailsPresenter) : Consumer<Any> {

    override fun accept(it: Any?) {
        Timber.d(it as Throwable, "error loading mediaItems")
        presenter.viewState.showErrorMessage(presenter.resourceResolver.getString(R.string.problem_to_load_data))
    }

}
