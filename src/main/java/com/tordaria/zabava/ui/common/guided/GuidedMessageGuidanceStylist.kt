/*
 * Guidance stylist for message screens that inflates guidance_message_layout, then turns on
 * uniform auto-sizing for the description text so long messages shrink to fit.
 */
package com.tordaria.zabava.ui.common.guided

import androidx.leanback.widget.GuidanceStylist
import androidx.core.widget.TextViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.rt.video.app.tv1503.R

class GuidedMessageGuidanceStylist : GuidanceStylist() {

    override fun onProvideLayoutId() = R.layout.guidance_message_layout

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, guidance: Guidance?): View {
        val view = super.onCreateView(inflater, container, guidance)
        // descriptionView is set only once super.onCreateView has inflated the layout, so this
        // call must come after it.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(descriptionView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        return view
    }
}
