package com.tordaria.zabava.ui.mycollection.presenter

import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.MediaItem

/**
 * Reduces a collection result to its items for the load-more stream.
 */
object MyCollectionPresenterLoadMoreItems1 : Function<MyCollectionInteractor.MyCollectionResult, List<MediaItem>> {
    override fun apply(myCollection: MyCollectionInteractor.MyCollectionResult) = myCollection.items
}
