/*
 * Declares what a services screen can be told to show: a grid of services, a media view, a media
 * view together with service types, progress and one-off error messages. Moxy strategy annotations
 * decide which of these calls the view state keeps and replays when a view reattaches.
 */
package com.tordaria.zabava.ui.service.list.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceTypeData
import ru.rt.video.app.networkdata.data.mediaview.MediaView

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface ServiceListView : MvpView, MvpProgressView {

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "type")
    fun showServicesGrid(services: List<Service>)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "type")
    fun showMediaView(mediaView: MediaView)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadedData(mediaView: MediaView, serviceTypes: List<ServiceTypeData>)

    /**
     * This call is not stored in the view state, so an error is shown once and never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showErrorMessage(message: String)

    companion object

}
