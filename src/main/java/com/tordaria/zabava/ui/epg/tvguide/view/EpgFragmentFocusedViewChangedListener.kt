/*
 * Reacts to focus moving between the TV guide panes. It classifies each move by which containers
 * held the old and the new focused view, runs at most one matching transition, and then recomputes
 * the presenter's scrollToCurrentEpg flag. The transitions hide or show the theme list, animate
 * the EPG list in or out, load a channel's programmes, dim or undim channels, and adjust the
 * highlighted EPG background.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.BrowseLinearLayout
import com.tordaria.zabava.ui.epg.tvguide.presenter.ChannelEpgsErrorConsumer
import com.tordaria.zabava.ui.epg.tvguide.presenter.ChannelEpgsSuccessConsumer
import com.tordaria.zabava.utils.indexOfFirstItem
import ru.rt.video.app.ext.view.isDescendantOf

class EpgFragmentFocusedViewChangedListener(val fragment: EpgFragment) : BrowseLinearLayout.OnFocusedViewChangedListener {
    override fun onFocusedViewChanged(previousFocusedView: View, view: View?) {
        // Each helper checks both ends of one pane-to-pane move; a pair of containers not covered
        // here triggers no transition, only the flag update at the end.
        fun isFocusedFromChannelThemesToChannels() =
                previousFocusedView.isDescendantOf(fragment.view!!.findViewById<View>(R.id.channelsThemesContainer))
                        && view.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.channelsContainer))

        fun isFocusedFromChannelsToChannelThemes() =
                previousFocusedView.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.channelsContainer))
                        && view.isDescendantOf(fragment.view!!.findViewById<View>(R.id.channelsThemesContainer))

        fun isFocusedFromChannelsToEpgs() =
                previousFocusedView.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.channelsContainer))
                        && view.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer))

        fun isFocusedFromEpgsToChannels() =
                previousFocusedView.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer))
                        && view.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.channelsContainer))

        fun isFocusedFromEpgsToEpgDetail() =
                previousFocusedView.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer))
                        && view.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgContainer))

        fun isFocusedFromEpgDetailToEpgs() =
                previousFocusedView.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgContainer))
                        && view.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer))

        // if focus switched from channel themes to channels
        if (isFocusedFromChannelThemesToChannels()) {
            fragment.hideChannelThemes()
            // The theme adapter refresh is posted to the grid, so it runs after the current focus
            // change has been handled.
            fragment.channelsThemesViewHolder.gridView.post(EpgFragmentFocusSwitchedRunnable(this))
            // Shows details again for the remembered channel with its stored programme; nothing is
            // shown if no channel has been chosen yet.
            fragment.presenter.currentChannel?.let { fragment.showChannelWithEpgDetailsDelayed(it, fragment.presenter.currentEpgData) }
        } else if (isFocusedFromChannelsToChannelThemes()) {
            fragment.showChannelThemes()
            // The channel grid's selection is reset to the first channel/EPG pair, located with
            // the type filter.
            fragment.channelsListViewHolder.gridView.selectedPosition = fragment.channelsAdapter.indexOfFirstItem(EpgFragmentChannelEpgPairFilter)
            fragment.epgDetailsViewPresenter.reset()
        } else if (isFocusedFromChannelsToEpgs()) {
            fragment.animateEpgListIn()
            // The EPG grid is hidden and a progress bar shown before the programme request is
            // made.
            fragment.epgsListViewHolder.gridView.visibility = View.GONE
            fragment.view!!.findViewById<ProgressBar>(R.id.epgsContainerProgressBar).visibility = View.VISIBLE
            // A current channel must already be set when focus enters the EPG list, or the !!
            // throws.
            val channel = fragment.presenter.currentChannel!!
            fragment.epgsAdapter.channelId = channel.id
            // The subscription is registered through addToDisposables and not kept by this
            // listener.
            fragment.presenter.addToDisposables(fragment.presenter.getChannelEpgsObservable(channel.id)
                                                        .subscribe(ChannelEpgsSuccessConsumer(fragment.presenter, channel),
                                                                   ChannelEpgsErrorConsumer(fragment.presenter)))
            fragment.dimChannelsExceptCurrent()
        } else if (isFocusedFromEpgsToChannels()) {
            fragment.animateEpgListOut()
            fragment.unDimAllChannels()
        } else if (isFocusedFromEpgsToEpgDetail()) {
            fragment.preserveBackgroundForSelectedEpg()
        } else if (isFocusedFromEpgDetailToEpgs()) {
            fragment.resetBackgroundForEpgs()
        }

        // Runs on every focus change: true while the new focus is inside the EPG list or the
        // details pane, false anywhere else.
        fragment.presenter.scrollToCurrentEpg = view.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgListContainer))
                || view.isDescendantOf(fragment.view!!.findViewById<FrameLayout>(R.id.epgContainer))
    }
}
