/*
 * Declares the single injection entry point for the QA screen fragment.
 */
package com.tordaria.zabava.dagger.qa

import com.tordaria.zabava.ui.qa.view.QaFragment

interface QaComponent {
    fun injectQaFragment(fragment: QaFragment)
}
