/*
 * Navigation step that closes the current activity through the given router.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import com.tordaria.zabava.utils.Router

class CloseRouterAction : Function1<Router, Unit> {
    override fun invoke(router: Router) {
        router.finishActivity()
    }
}
