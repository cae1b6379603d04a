/*
 * Callbacks the purchase presenter uses for price text, the composition button and errors, plus
 * navigation.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.view

import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface PurchaseOptionView : NavigableView {
    fun setPriceDescription(priceDescription: String?)
    fun setCompositionButtonVisible(hasServices: Boolean)
    fun showError(error: String)
}
