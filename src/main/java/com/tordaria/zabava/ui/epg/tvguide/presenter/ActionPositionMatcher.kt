package com.tordaria.zabava.ui.epg.tvguide.presenter

import androidx.leanback.widget.Action

/**
 * Matches actions by id; a non-Action or null argument throws.
 */
class ActionPositionMatcher(private val action: Action): Function1<Any?, Boolean> {
    override fun invoke(other: Any?): Boolean = (other as Action).id == action.id
}
