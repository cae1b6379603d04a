/*
 * A progress bar that starts hidden and avoids flicker. show() reveals it only after a delay, and
 * hide() keeps it visible until it has been shown for a minimum time. Both times are read from XML
 * attributes, default to 500 ms each, and can be changed through setters. Show and hide are posted
 * as runnables on the view. Every show, hide, attach and detach cancels any that are pending, so
 * only the latest request takes effect.
 */
package com.tordaria.zabava.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import com.tordaria.zabava.R

class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ProgressBar(context, attrs, defStyle) {

    /**
     * This is set only when showRunnable runs and stays 0 until then, so a hide() before any show
     * sees a huge elapsed time and hides at once.
     */
    private var showStartTime: Long = 0
    private var minShowTime: Long = 0
    private var minDelayTime: Long = 0

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ContentLoadingProgressBar,
            0,
            0
        )
        try {
            minShowTime =
                typedArray.getInteger(R.styleable.ContentLoadingProgressBar_minShowTimeInMillis, 500).toLong()
            minDelayTime =
                typedArray.getInteger(R.styleable.ContentLoadingProgressBar_minDelayTimeInMillis, 500).toLong()
        } finally {
            typedArray.recycle()
        }

        visibility = View.GONE
    }

    private val hideRunnable = Runnable {
        visibility = View.GONE
    }

    private val showRunnable = Runnable {
        showStartTime = System.currentTimeMillis()
        visibility = View.VISIBLE
    }

    private fun cancelPendingUpdates() {
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
    }

    fun hide() {
        cancelPendingUpdates()
        val timeElapsed = System.currentTimeMillis() - showStartTime

        // With minShowTime 500 and the bar shown 200 ms ago, the hide is posted to run 300 ms
        // later.
        if (timeElapsed >= minShowTime) {
            visibility = View.GONE
        } else {
            postDelayed(hideRunnable, minShowTime - timeElapsed)
        }
    }

    fun show() {
        // Cancelling first keeps an earlier delayed hide from undoing this show, and restarts the
        // delay on repeated calls.
        cancelPendingUpdates()
        postDelayed(showRunnable, minDelayTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Dropping posted runnables here means a show or hide requested before attach or detach
        // never runs.
        cancelPendingUpdates()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPendingUpdates()
    }

    fun setMinDelayTime(delay: Long) {
        minDelayTime = delay
    }

    fun setMinShowTime(show: Long) {
        minShowTime = show
    }

    companion object
}
