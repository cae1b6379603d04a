/*
 * Caches the button and progress bar of one action row, found once at construction, plus the
 * action currently bound to that row.
 */
package com.tordaria.zabava.ui.service.details.widget

import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import ru.rt.video.app.tv1503.R

internal class ActionViewHolder(view: View) : Presenter.ViewHolder(view) {
    public lateinit final var button: Button
        internal set
    public lateinit final var progressBar: ProgressBar
        internal set
    /**
     * Null until an action is bound; it is set back to null on unbind.
     */
    public var action: Action? = null
        internal set

    init {
        button = view.findViewById(R.id.lb_action_button) as Button
        progressBar = view.findViewById(R.id.progress_bar) as ProgressBar
    }
}
