/*
 * Navigation step that only moves the router back one screen.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.tordaria.zabava.utils.Router
import kotlin.Unit

object ShowBuyContentRouterAction : (Router) -> Unit {
    override fun invoke(router: Router) {
        router.goBack() }
}
