package com.tordaria.zabava.ui.tvcard

import androidx.leanback.widget.Action

open class DisableAction private constructor(id: Long, label1: CharSequence) : Action(id, label1, null, null) {

    // Read by the presenter to tint the icon dimmed when the action is disabled
    @JvmField
    var enabled = true

    /**
     * Empty label1 and null label2 leave the button's content description empty.
     */
    constructor(id: Long) : this(id, "")
}
