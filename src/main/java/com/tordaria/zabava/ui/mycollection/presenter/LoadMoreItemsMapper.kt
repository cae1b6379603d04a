/*
 * Extracts the items of a collection result for the loadMoreItems chain, doing the same as
 * ApplyFilterItemsMapper.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import io.reactivex.functions.Function

object LoadMoreItemsMapper : Function<MyCollectionInteractor.MyCollectionResult, List<Any>> {
    override fun apply(myCollection: MyCollectionInteractor.MyCollectionResult) = myCollection.items
}
