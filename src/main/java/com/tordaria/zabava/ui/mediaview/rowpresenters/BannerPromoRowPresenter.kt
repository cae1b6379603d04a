/*
 * Keeps a promo banner row scrolling on its own. Each bound row queues a delayed handler message
 * that, five seconds later, moves the grid's selection one item on and then queues the next
 * message. Selecting or expanding the row cancels the pending message, so the user's own
 * navigation is not overridden, while deselecting or collapsing queues it again. Messages carry a
 * fixed id and the row holder, which lets scheduleScroll replace, and cancelScroll remove, exactly
 * that row's pending scroll.
 */
package com.tordaria.zabava.ui.mediaview.rowpresenters

import android.os.Message
import androidx.leanback.widget.DefaultListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BannerPromoRowPresenter : DefaultListRowPresenter(4) {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(holder, item)

        scheduleScroll(holder)
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(holder, selected)

        // Scrolling stops only when both the flag and the holder's state say selected; any other
        // combination restarts the five-second countdown.
        if (selected && holder.isSelected) {
            cancelScroll(holder)
        } else {
            scheduleScroll(holder)
        }
    }

    override fun onRowViewExpanded(holder: RowPresenter.ViewHolder, activated: Boolean) {
        super.onRowViewExpanded(holder, activated)

        if (activated && holder.isExpanded) {
            cancelScroll(holder)
        } else {
            scheduleScroll(holder)
        }
    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder) {
        // Removing the pending message before unbinding stops a later scroll from acting on a
        // holder that may then be rebound to another row.
        cancelScroll(holder)

        super.onUnbindRowViewHolder(holder)
    }

    /**
     * Any queued scroll is removed first, so at most one is pending per row. Without a handler
     * (view not attached) nothing is scheduled; it is only logged.
     */
    private fun scheduleScroll(holder: RowPresenter.ViewHolder) {
        val view = holder.view
        val handler = view.handler
        if (handler == null) {
            Timber.d("handler or view was null")
        } else {
            handler.removeMessages(SCROLL_NEXT_MESSAGE, holder)
            // The lambda passes the presenter instance, so the companion's scrollToNext can call
            // scheduleScroll to chain the next step.
            val message = Message.obtain(handler, { scrollToNext(this, holder) })
            // The id and holder let cancelScroll and the next schedule find and remove this message.
            message.what = SCROLL_NEXT_MESSAGE
            message.obj = holder
            handler.sendMessageDelayed(message, scrollDelayMillis)
        }
    }

    companion object {

        private const val SCROLL_NEXT_MESSAGE = 12648430

        private val scrollDelayMillis = TimeUnit.SECONDS.toMillis(5)

        private fun cancelScroll(holder: RowPresenter.ViewHolder) {
            val view = holder.view
            val handler = view.handler ?: return
            handler.removeMessages(SCROLL_NEXT_MESSAGE, holder)
        }

        private fun scrollToNext(presenter: BannerPromoRowPresenter, holder: RowPresenter.ViewHolder) {
            val grid = (holder.view as ListRowView).gridView
            // The chain ends when the grid is detached or holds two items or fewer, because
            // scheduleScroll is then not called again.
            if (!grid.isAttachedToWindow) return
            val itemCount = grid.adapter?.itemCount ?: 0
            if (itemCount > 2) {
                val selected = grid.selectedPosition
                val next = selected + 1
                // Example: with five items and position 4 selected, next is 5, which is not below
                // 5, so the selection jumps back to 0.
                if (next < itemCount) {
                    // смещаемся к следующему элементу
                    grid.setSelectedPositionSmooth(next)
                } else {
                    // конец списка - возвращаемся к первому элементу, без анимации
                    grid.setSelectedPosition(0)
                }

                presenter.scheduleScroll(holder)
            }
        }
    }

}
