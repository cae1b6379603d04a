/*
 * Declares inject overloads for two error fragments, chosen by the argument's static type.
 */
package com.tordaria.zabava.dagger.error

import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment

interface ErrorComponent {
    fun inject(fragment: ErrorFragment)
    fun inject(fragment: PlayerErrorFragment)
}
