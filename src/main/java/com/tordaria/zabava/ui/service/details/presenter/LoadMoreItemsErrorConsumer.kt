/*
 * Error callback for a next-page request: logs the throwable and shows the generic load-failure
 * message.
 */
package com.tordaria.zabava.ui.service.details.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R
import timber.log.Timber

class LoadMoreItemsErrorConsumer(private val presenter: ServiceDetailsPresenter) : Consumer<Any> {

    override fun accept(it: Any?) {
        Timber.d(it as Throwable, "error loading mediaItems")
        // Re-enables paging so a later call can retry the failed page.
        presenter.canLoadMore = true
        presenter.viewState.showErrorMessage(presenter.resourceResolver.getString(R.string.problem_to_load_data))
    }

}
