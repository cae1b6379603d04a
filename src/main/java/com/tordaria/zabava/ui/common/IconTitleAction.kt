package com.tordaria.zabava.ui.common

import java.io.Serializable
import ru.rt.video.app.tv1503.R

/*
 Action with a title and two color resources: backgroundColorRes and secondaryColorRes
 */
open class IconTitleAction constructor(
    val title: String,
    val backgroundColorRes: Int,
    val secondaryColorRes: Int): Serializable {
    /**
     * Uses the default card background for both the background and the secondary color.
     */
    constructor(title: String): this(
        title,
        R.color.default_card_presenter_background,
        R.color.default_card_presenter_background
    )
}
