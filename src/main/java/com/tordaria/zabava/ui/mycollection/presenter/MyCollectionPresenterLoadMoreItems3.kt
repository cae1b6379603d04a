package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Predicate
import ru.rt.video.app.networkdata.data.MediaItem

/**
 * An empty extra page shows the empty view and emits nothing.
 */
class MyCollectionPresenterLoadMoreItems3(private val presenter: MyCollectionPresenter) : Predicate<List<MediaItem>> {
    override fun test(t: List<MediaItem>) = presenter.isNotEmptyResult(t)
}
