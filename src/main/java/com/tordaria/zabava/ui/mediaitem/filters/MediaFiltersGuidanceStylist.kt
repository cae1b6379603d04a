/*
 * Guidance stylist that only swaps in a custom left-pane layout.
 */
package com.tordaria.zabava.ui.mediaitem.filters

import androidx.leanback.widget.GuidanceStylist

import ru.rt.video.app.tv1503.R

class MediaFiltersGuidanceStylist : GuidanceStylist() {
    override fun onProvideLayoutId() = R.layout.filter_type_left_pane
}
