/*
 * Base presenter for the change flow. Subclasses build their steps in initSteps, which runs once
 * on the first view attach after the base setup, and handle entered values and chosen action ids.
 */
package com.tordaria.zabava.ui.accountsettings.change.common

import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeView
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter

abstract class AccountSettingsChangePresenter: BaseMvpPresenter<AccountSettingsChangeView>() {

    abstract fun onValueEntered(value: String)

    abstract fun onActionSelected(actionId: Long)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initSteps()
    }

    protected abstract fun initSteps()
}
