/*
 * Gives GuidedProgressIndicatorAction items their own view type and a progress-indicator row
 * layout; every other action keeps the default stylist's type and layout.
 */
package com.tordaria.zabava.ui.common.guided

import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import ru.rt.video.app.tv1503.R

class CustomGuidedActionsStylist : GuidedActionsStylist() {

    companion object {
        private var progressIndicatorType = 2
    }

    override fun onProvideItemLayoutId(viewType: Int): Int {
        // Both overrides use the companion's shared type value, so the type returned by
        // getItemViewType is mapped back to the progress layout here.
        if (viewType == progressIndicatorType) return R.layout.guided_action_progress_indicator
        return super.onProvideItemLayoutId(viewType)
    }

    override fun getItemViewType(action: GuidedAction): Int {
        if (action is GuidedProgressIndicatorAction) return progressIndicatorType
        return super.getItemViewType(action)
    }
}
