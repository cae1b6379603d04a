/*
 * Guided-actions stylist that inflates a layout with a header slot and places a separately
 * inflated sticky header inside it; setTitle changes that header's title text.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.widget.GuidedActionsStylist
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.rt.video.app.tv1503.R

/**
 * Actions stylist that adds a sticky header above the actions.
 */
open class GuidedActionsStylistWithStickyHeader : GuidedActionsStylist() {
    lateinit var headerLayout: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.onCreateView(inflater, container)

        // Inflated without attaching, because it is added to the base view's header_layout frame
        // on the next lines.
        headerLayout = inflater.inflate(R.layout.guided_actions_sticky_header, container, false)
        val headerContainer = view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.header_layout)
        headerContainer.addView(headerLayout)
        return view
    }

    /**
     * Works only after onCreateView has set headerLayout; an earlier call throws
     * UninitializedPropertyAccessException.
     */
    fun setTitle(title: String) {
        headerLayout.findViewById<TextView>(R.id.title_text).text = title
    }


    override fun onProvideLayoutId() = R.layout.guided_actions_with_header

}
