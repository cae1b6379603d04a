/*
 * Declares one inject entry point for PurchaseOptionFragment, nothing more.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.ui.mediaitem.purchases.view.PurchaseOptionFragment

interface PurchasesComponent {
    fun inject(fragment: PurchaseOptionFragment)
}
