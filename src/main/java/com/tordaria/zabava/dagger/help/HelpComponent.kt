/*
 * Declares one inject entry point for the help fragment, HelpFragment.
 */
package com.tordaria.zabava.dagger.help

import com.tordaria.zabava.ui.help.view.HelpFragment

interface HelpComponent {
    fun inject(fragment: HelpFragment)
}
