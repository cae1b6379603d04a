/*
 * Lists the calls a presenter makes on the collection screen: load start and results, load-more
 * errors, item removal, empty and error states, and filter button updates.
 */
package com.tordaria.zabava.ui.mycollection.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.mediaitem.list.FilterItem

interface MyCollectionView : MvpProgressView {
    fun showLoadStarted()

    fun showLoadResult(items: List<Any>)

    fun showItemsLoaded(items: List<Any>)

    fun showLoadMoreError(message: String)

    fun removeItemById(itemId: Int)

    fun showEmptyView()

    fun showError()

    fun updateFilterButton(filters: List<FilterItem>)

    fun onFilterApplied()

    companion object
}
