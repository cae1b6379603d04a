/*
 * Contract the purchase history presenter drives: append a page, clear the list, report no data,
 * plus inherited progress calls.
 */
package com.tordaria.zabava.ui.purchase.history.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import ru.rt.video.app.networkdata.data.Purchase

interface PurchaseHistoryView : MvpProgressView {
    fun showPurchaseHistory(purchases: List<Purchase>)
    fun clearPurchaseHistory()
    fun showNoData()
}
