/*
 * Declares the calls the presenter makes on this screen: filling the top and bottom action rows
 * and opening the multiscreen section.
 */
package com.tordaria.zabava.ui.myscreen.view

import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.ui.myscreen.MyScreenBottomAction
import com.tordaria.zabava.ui.myscreen.MyScreenTopAction

interface MyScreenView : NavigableView {
    fun showTopActions(actions: List<MyScreenTopAction>)
    fun showBottomActions(actions: List<MyScreenBottomAction>)
    fun openMultiScreen()
}
