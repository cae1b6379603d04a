package com.tordaria.zabava.ui.mycollection.presenter

import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.MediaItem

/**
 * Drops everything from a collection result except its items.
 */
object MyCollectionPresenterApplyFilter1 : Function<MyCollectionInteractor.MyCollectionResult, List<MediaItem>> {
    override fun apply(it: MyCollectionInteractor.MyCollectionResult) = it.items
}
