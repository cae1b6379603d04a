/*
 * Declares one inject entry point for LogoutConfirmationFragment, nothing more.
 */
package com.tordaria.zabava.dagger.logout

import com.tordaria.zabava.ui.logout.view.LogoutConfirmationFragment

interface LogoutConfirmationComponent {
    fun inject(fragment: LogoutConfirmationFragment)
}
