package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Predicate

/**
 * An empty extra page emits nothing and leaves the shown items in place.
 */
class LoadMoreNonEmptyPageFilter : Predicate<List<Any>> {
    override fun test(t: List<Any>) = t.isNotEmpty()
}
