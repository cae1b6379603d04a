package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.MediaItem

/**
 * Exactly 20 items keeps paging open; any other count closes it.
 */
class MyCollectionPresenterApplyFilter4 (private val presenter: MyCollectionPresenter) : Consumer<List<MediaItem>> {
    override fun accept(items: List<MediaItem>) {
        presenter.canLoadMore = items.size == 20
        presenter.viewState.showLoadResult(items)
    }
}
