/*
 * Passes applyFilter results through presenter.isNotEmptyResult, which shows the empty view and
 * drops empty lists.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Predicate

class ApplyFilterNonEmptyResultFilter(private val presenter: MyCollectionPresenter) : Predicate<List<Any>> {
    override fun test(t: List<Any>) =
            presenter.isNotEmptyResult(t)
}
