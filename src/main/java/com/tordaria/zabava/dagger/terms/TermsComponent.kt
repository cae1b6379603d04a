/*
 * Declares one inject method that receives a TermsFragment.
 */
package com.tordaria.zabava.dagger.terms

import com.tordaria.zabava.ui.settings.agreement.view.TermsFragment

interface TermsComponent {
    fun inject(termsFragment: TermsFragment)
}
