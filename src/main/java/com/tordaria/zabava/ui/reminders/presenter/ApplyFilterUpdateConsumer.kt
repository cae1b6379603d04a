/*
 * On subscription, shows the newly selected filter and blocks loadMore until the filtered page
 * arrives.
 */
package com.tordaria.zabava.ui.reminders.presenter

import io.reactivex.functions.Consumer

class ApplyFilterUpdateConsumer(
    private val presenter: RemindersListPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.viewState.setFilters(presenter.getFilterItems())
        presenter.hasMoreItems = false
    }
}
