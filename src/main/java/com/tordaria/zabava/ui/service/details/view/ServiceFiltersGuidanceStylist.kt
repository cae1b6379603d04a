/*
 * Gives the guidance pane a custom left-side layout for the filter screen.
 */
package com.tordaria.zabava.ui.service.details.view

import androidx.leanback.widget.GuidanceStylist

import ru.rt.video.app.tv1503.R

class ServiceFiltersGuidanceStylist : GuidanceStylist() {

    override fun onProvideLayoutId() = R.layout.filter_type_left_pane
}
