/*
 * Declares inject overloads for the purchase history and purchase info fragments, chosen by the
 * argument's static type.
 */
package com.tordaria.zabava.dagger.purchase

import com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryFragment
import com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoFragment

interface PurchaseHistoryComponent {
    fun inject(fragment: PurchaseHistoryFragment)
    fun inject(fragment: PurchaseInfoFragment)
}
