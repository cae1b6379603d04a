/*
 * Queues ServiceListView calls so that a view attaching later can be brought up to date. Every
 * override goes through run, which applies the command's strategy to the queue with beforeApply,
 * calls each attached view, and finishes with afterApply. The strategy classes decide which
 * commands stay in the queue, and for AddToEndSingleTagStrategy the tags decide as well.
 */
package com.tordaria.zabava.ui.service.list.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceTypeData
import ru.rt.video.app.networkdata.data.mediaview.MediaView

open class `ServiceListView$$State` : MvpViewState<ServiceListView>(), ServiceListView {

    /**
     * Returns before afterApply when mViews is null or empty, so the command stays as beforeApply
     * left it, ready to be replayed when a view attaches.
     */
    private fun run(command: ViewCommand<ServiceListView>, call: (ServiceListView) -> Unit) {
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            call(view)
        }
        mViewCommands.afterApply(command)
    }

    override fun showServicesGrid(services: List<Service>) =
            run(ShowServicesGridCommand(services)) { it.showServicesGrid(services) }

    override fun showMediaView(mediaView: MediaView) =
            run(ShowMediaViewCommand(mediaView)) { it.showMediaView(mediaView) }

    override fun showLoadedData(mediaView: MediaView, serviceTypes: List<ServiceTypeData>) =
            run(ShowLoadedDataCommand(mediaView, serviceTypes)) { it.showLoadedData(mediaView, serviceTypes) }

    override fun showErrorMessage(message: String) =
            run(ShowErrorMessageCommand(message)) { it.showErrorMessage(message) }

    override fun showProgress() = run(ShowProgressCommand()) { it.showProgress() }

    override fun hideProgress() = run(HideProgressCommand()) { it.hideProgress() }

    /**
     * This shares the tag "type" with ShowMediaViewCommand, while the progress commands use their
     * own names, so AddToEndSingleTagStrategy receives the grid and the media view under one tag.
     */
    inner class ShowServicesGridCommand(val services: List<Service>) :
            ViewCommand<ServiceListView>("type", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceListView) = view.showServicesGrid(services)
    }

    inner class ShowMediaViewCommand(val mediaView: MediaView) :
            ViewCommand<ServiceListView>("type", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceListView) = view.showMediaView(mediaView)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest loaded data for replay.
     */
    inner class ShowLoadedDataCommand(val mediaView: MediaView, val serviceTypes: List<ServiceTypeData>) :
            ViewCommand<ServiceListView>("showLoadedData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceListView) = view.showLoadedData(mediaView, serviceTypes)
    }

    /**
     * Error messages are not queued, so they reach only the views attached at that moment.
     */
    inner class ShowErrorMessageCommand(val message: String) :
            ViewCommand<ServiceListView>("showErrorMessage", SkipStrategy::class.java) {
        override fun apply(view: ServiceListView) = view.showErrorMessage(message)
    }

    /**
     * Showing and hiding progress carry different tags, so the tag strategy receives them under
     * separate tags.
     */
    inner class ShowProgressCommand :
            ViewCommand<ServiceListView>("showProgress", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceListView) = view.showProgress()
    }

    inner class HideProgressCommand :
            ViewCommand<ServiceListView>("hideProgress", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceListView) = view.hideProgress()
    }
}
