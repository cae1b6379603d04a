/*
 * Maps a collection result to its items list for the applyFilter reload chain in
 * MyCollectionPresenter.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import io.reactivex.functions.Function

object ApplyFilterItemsMapper : Function<MyCollectionInteractor.MyCollectionResult, List<Any>> {
    override fun apply(it: MyCollectionInteractor.MyCollectionResult) = it.items
}
