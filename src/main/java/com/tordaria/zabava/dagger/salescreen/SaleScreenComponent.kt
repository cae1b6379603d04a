/*
 * Declares a single inject method whose one argument is a SaleScreenFragment.
 */
package com.tordaria.zabava.dagger.salescreen

import com.tordaria.zabava.ui.salescreen.view.SaleScreenFragment

interface SaleScreenComponent {
    fun inject(saleScreenFragment: SaleScreenFragment)
}
