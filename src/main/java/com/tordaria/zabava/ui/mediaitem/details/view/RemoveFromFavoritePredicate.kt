/*
 * Returns true only for a leanback Action with id 3, the same test as AddToFavoritePredicate.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.Action

internal object RemoveFromFavoritePredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?) = value is Action && value.id == 3L
}
