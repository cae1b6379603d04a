/*
 * Defines the calls the reminders presenter makes on its list screen: loading filters, adding
 * pages of items, removing one item by id, and reporting errors. RemindersListFragment implements
 * them.
 */
package com.tordaria.zabava.ui.reminders.view

import com.tordaria.zabava.ui.mediaitem.list.FilterItem

/**
 * View for [RemindersListFragment] screen
 *
 *
 * View [RemindersListFragment] экрана
 */
interface RemindersListView {
    fun showError(message: String)
    fun showErrorMessage(throwable: Throwable)
    fun setFilters(filterItems: List<FilterItem>? = null)
    fun showItems(filterItems: List<FilterItem>? = null, collectionItems: List<Any>)
    fun removeItem(itemId: Int)
    fun clearFilters()
}
