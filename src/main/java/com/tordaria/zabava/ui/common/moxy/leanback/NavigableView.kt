/*
 * Declares a navigate call taking a block with a Router receiver.
 */
package com.tordaria.zabava.ui.common.moxy.leanback

import com.arellomobile.mvp.MvpView
import com.tordaria.zabava.utils.Router

interface NavigableView : MvpView {

    fun navigate(action: (Router.() -> Unit))
}
