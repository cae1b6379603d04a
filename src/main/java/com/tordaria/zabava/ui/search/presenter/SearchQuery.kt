/*
 * Pairs search text with a paging offset; equality compares both.
 */
package com.tordaria.zabava.ui.search.presenter

data class SearchQuery(
        val query: String,
        val offset: Int
)
