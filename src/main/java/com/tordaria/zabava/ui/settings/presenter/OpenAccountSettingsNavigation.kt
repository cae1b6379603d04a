/*
 * Navigation step that builds the account settings intent from the router's context and has the
 * router start it.
 */
package com.tordaria.zabava.ui.settings.presenter

import com.tordaria.zabava.ui.accountsettings.AccountSettingsActivity
import com.tordaria.zabava.utils.Router

object OpenAccountSettingsNavigation : (Router) -> Unit{

    override fun invoke(router: Router) {
        router.startIntent(AccountSettingsActivity.createIntent(router.context))
    }
}
