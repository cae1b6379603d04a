/*
 * Declares the billing child graph. Its module carries purchase data, so each purchase needs its
 * own component instance.
 */
package com.tordaria.zabava.dagger.billing

import com.tordaria.zabava.ui.developer.purchase.view.TestBillingFragment
import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import dagger.Subcomponent

@Subcomponent(
        modules = [
            BillingModule::class
        ]
)
interface BillingComponent {

    fun inject(fragment: TestBillingFragment)

    fun inject(fragment: BillingFragment)

}
