/*
 * Shows a leanback guided step that lists channels for the user to switch to. Once the view is
 * created, it fades in a translucent background, attaches the presenter and asks for channels.
 * addChannels replaces a placeholder action with one action per channel and preselects the current
 * one. A click reports the choice to the target fragment, cast as SelectChannelListener, or only
 * pops the back stack when the current channel is picked again.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import com.tordaria.zabava.dagger.tv.TvModule
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.DpadGuidedStepFragment
import com.tordaria.zabava.ui.tvcard.channelselect.ChannelItemStylist
import com.tordaria.zabava.ui.tvcard.channelselect.GuidedChannelAction
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter
import com.tordaria.zabava.utils.getActivityComponent
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.tv1503.R
import javax.inject.Inject

class ChannelSelectorFragment : DpadGuidedStepFragment(), ChannelSelectorView {
    private val currentChannel by lazy { arguments!!.getSerializable(ARG_CHANNEL) as Channel }

    @Inject lateinit var presenter: ChannelSelectorPresenter

    /**
     * Animates the background view's alpha linearly over 300 ms, and does nothing once the view is
     * gone.
     */
    private fun setBackgroundAlpha(alpha: Float) {
        view?.let {
            it.findViewById<View>(R.id.guidedstep_background).animate()
                    .setDuration(300)
                    .setInterpolator(interpolator)
                    .alpha(alpha)
                    .start()
        }
    }

    override fun onCreateGuidanceStylist() = object : GuidanceStylist() {
        override fun onProvideLayoutId() = R.layout.filter_type_left_pane
    }

    /**
     * The background fades out first, and if the target fragment is not a SelectChannelListener
     * nothing else happens, so the step stays open.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        setBackgroundAlpha(0f)
        (targetFragment as? SelectChannelListener)?.let { listener ->
            val channel = (action as GuidedChannelAction).channel
            // Picking a different channel notifies the listener, sending blocked channels to their
            // own callback, and closes all guided steps; picking the current one pops only this
            // step.
            if (channel.id != currentChannel.id) {
                if (!channel.isBlocked) {
                    listener.onChannelSelected(channel)
                } else {
                    listener.onBlockedChannelSelected(channel)
                }
                finishGuidedStepSupportFragments()
            } else {
                requireFragmentManager().popBackStack()
            }
        }
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show()
        finishGuidedStepSupportFragments()
    }

    /**
     * Adds one non-focusable placeholder with id 2 so the list is not empty until addChannels
     * replaces it.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val simpleAction = GuidedAction.Builder(activity)
                .id(2L)
                .focusable(false)
                .build()
        actions.add(simpleAction)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = ChannelItemStylist()

    override fun addChannels(channelEpgPairs: List<TvInteractor.ChannelEpgPair>) {
        // The current channel's action gets id 1, and the others get their channel id shifted left
        // by two, so 7 becomes 28; multiples of four can never be 1 or 2.
        val actions = mutableListOf<GuidedAction>().apply {
            // Two stable sorts, first by number and then favorites first, so numbers 5, 2 (fav),
            // 9, 1 (fav) end up as 1, 2, 5, 9; a missing EPG shows a single space as the
            // description.
            addAll(channelEpgPairs
                    .sortedBy { it.channel.number }
                    .sortedBy { !it.channel.isFavorite }
                    .map { (channel, epg) ->
                        GuidedChannelAction
                                .Builder(requireContext())
                                .id(if (currentChannel.id == channel.id) 1L else channel.id.toLong() shl 2)
                                .title(channel.name)
                                .channel(channel)
                                .epg(epg)
                                .focusable(true)
                                .description(epg?.name ?: " ")
                                .build()
                    })
        }

        this.actions = actions
        // Moves the selection to the current channel's action; if that channel is not in the list,
        // the selected position is left unchanged.
        this.actions.forEach { action ->
            if (action is GuidedChannelAction && action.channel.id == currentChannel.id) {
                selectedActionPosition = this.actions.indexOf(action)
            }
        }
    }

    override fun onProvideTheme() = R.style.Theme_Tv_ChannelSelector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs here, before super creates the view, so presenter is set by the time
        // onViewCreated uses it.
        getActivityComponent().createTvComponent(TvModule).inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Clearing the tracked load here keeps a late result from calling addChannels on a
        // destroyed view.
        presenter.disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        onGuidedStepClosedCallback()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backgroundView = view.findViewById<View>(R.id.guidedstep_background)
        backgroundView.alpha = 0f
        backgroundView.setBackgroundColor(requireContext().color(R.color.black_transparent))
        setBackgroundAlpha(1f)
        guidedActionsStylist.actionsGridView.apply {
            // align the grid window to both edges
            windowAlignment = 3
        }
        // The view is attached before loading because both load callbacks write to it.
        presenter.attachView(this)
        presenter.loadChannelsWithCurrentEpgs()
    }

    interface SelectChannelListener {
        fun onChannelSelected(channel: Channel)
        fun onBlockedChannelSelected(channel: Channel)
    }

    companion object {
        private const val ARG_CHANNEL = "ARG_CHANNEL"
        private val interpolator = LinearInterpolator()

        fun newInstance(channel: Channel) = ChannelSelectorFragment().withArguments(ARG_CHANNEL to channel)
    }
}
