/*
 * Builds a focusable leanback card whose info area holds a title line and a content line from the
 * leanback themed layouts. The card's own layout is inflated first because the info area lives
 * inside it, and the title is added before the content.
 */
package com.tordaria.zabava.ui.mediaview.widget

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import ru.rt.video.app.tv1503.R

class InfoCardView : BaseCardView {

    lateinit var title: TextView
    lateinit var content: TextView

    lateinit var infoArea: ViewGroup

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = R.attr.imageCardViewStyle) : super(context, attrs, defStyle) {
        isFocusable = true
        isFocusableInTouchMode = true
        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(R.layout.info_card_view, this)

        infoArea = findViewById(R.id.info_field)

        // Passing infoArea with attach set to false builds layout parameters for that parent
        // without adding the view, which addView does next.
        val contentDescription = inflater.inflate(R.layout.lb_image_card_view_themed_title,
                infoArea, false) as TextView
        title = contentDescription
        infoArea.addView(title)

        val contentTiming = inflater.inflate(R.layout.lb_image_card_view_themed_content,
                infoArea, false) as TextView
        content = contentTiming
        infoArea.addView(content)
    }

}
