/*
 * Declares the single inject method through which the account settings change fragment receives
 * its dependencies.
 */
package com.tordaria.zabava.dagger.changeaccountsettings

import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment

interface ChangeAccountSettingsComponent {
    fun inject(accountSettingsChangeFragment: AccountSettingsChangeFragment)
}
