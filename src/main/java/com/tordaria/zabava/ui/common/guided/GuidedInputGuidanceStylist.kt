/*
 * Guidance stylist that only swaps in guidance_input_layout for the guidance panel.
 */
package com.tordaria.zabava.ui.common.guided

import androidx.leanback.widget.GuidanceStylist

import ru.rt.video.app.tv1503.R

class GuidedInputGuidanceStylist : GuidanceStylist() {
    override fun onProvideLayoutId() = R.layout.guidance_input_layout
}
