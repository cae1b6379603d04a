/*
 * Declares the single injection entry point for the promo code activation fragment.
 */
package com.tordaria.zabava.dagger.promo

import com.tordaria.zabava.ui.promo.view.ActivatePromocodeFragment

interface ActivatePromocodeComponent {
    fun injectActivatePromocodeFragment(fragment: ActivatePromocodeFragment)
}
