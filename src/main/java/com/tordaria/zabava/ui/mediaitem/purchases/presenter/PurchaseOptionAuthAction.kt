package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import com.tordaria.zabava.utils.AuthorizationManager

class PurchaseOptionAuthAction(private val parent: PurchaseOptionClickedAction) : Function1<AuthorizationManager, Unit> {

    // Reopen the purchase options screen for this item after the user has signed in
    override fun invoke(authorizationManager: AuthorizationManager) {
        // Set together with the pending action, which alone would not say which item to reopen.
        authorizationManager.purchaseParam = parent.param
        authorizationManager.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_PURCHASE_OPTIONS_SCREEN
    }
}
