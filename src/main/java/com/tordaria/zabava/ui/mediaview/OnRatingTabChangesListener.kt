/*
 * Callback contract that receives the newly selected Tab when a rating tab changes.
 */
package com.tordaria.zabava.ui.mediaview

import ru.rt.video.app.networkdata.data.mediaview.Tab

interface OnRatingTabChangesListener {
    fun onTabChanged(tab: Tab)
}
