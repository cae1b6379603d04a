/*
 * Presents the details row of the TV guide: a layout with programme text, a horizontally scrolling
 * action row, a cover image, overlays and a preview player fragment found through the fragment
 * manager. onCreateViewHolder stores the one view holder that every other method reads, so it must
 * run before any of them. Binding does nothing; callers push content through the setters and start
 * or stop the preview. Actions flow from actionsAdapter through the bridge adapter to click
 * listeners, which hand the clicked ChannelEpgAction to actionClickedAction.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.fragment.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.epg.tvguide.view.ChannelEpgAction
import com.tordaria.zabava.ui.epg.tvguide.view.TvPreviewPlayerFragment
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.utils.indexOfFirst

import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre

/**
 * actionsAdapter holds the row's actions and is public, so callers may also read it directly.
 */
class EpgDetailsViewPresenter(
        val actionsAdapter: ArrayObjectAdapter,
        private val fragmentManager: FragmentManager,
        private val actionClickedAction: (ChannelEpgAction) -> Unit
) : Presenter() {
    private val actionsBridgeAdapter: ActionsItemBridgeAdapter = ActionsItemBridgeAdapter()
    /**
     * The highest programme age allowed for playback. With the default of 0, any programme whose
     * age level is above 0 counts as restricted in startPreview.
     */
    var ageLimit: Int = 0
    /**
     * The fragment is looked up on first use, so it must already be attached by then. If the id is
     * missing or belongs to another type, the cast throws.
     */
    val demoPlayerFragment: TvPreviewPlayerFragment by lazy {
        fragmentManager.findFragmentById(ru.rt.video.app.tv1503.R.id.tvPlayerFragment) as TvPreviewPlayerFragment
    }
    /**
     * Only the last created holder is kept, and each call to onCreateViewHolder replaces it.
     */
    private lateinit var viewHolder: ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.inflate2(ru.rt.video.app.tv1503.R.layout.epg_details_layout)

        viewHolder = ViewHolder(view)

        val actions: HorizontalGridView = view.findViewById(R.id.epgActions)
        actions.setHasOverlappingRendering(false)

        // The same fade length is used on both edges, taken from the leanback details-overview
        // dimension.
        val fadeLength: Int = actions.rootView.resources.getDimensionPixelSize(ru.rt.video.app.tv1503.R.dimen.lb_details_overview_actions_fade_size)
        actions.setFadingRightEdgeLength(fadeLength)
        actions.setFadingLeftEdgeLength(fadeLength)

        // The bridge adapter wraps actionsAdapter, so changes made in setActions and
        // onActionChanged reach the grid.
        actionsBridgeAdapter.setAdapter(actionsAdapter)
        actions.adapter = actionsBridgeAdapter
        /* Focus may leave this row through its front, but not through its end */
        val setFocusOutAllowedMethod = Class.forName("androidx.leanback.widget.GridLayoutManager")
                .getMethod("setFocusOutAllowed", java.lang.Boolean.TYPE, java.lang.Boolean.TYPE)
        // The method is looked up by name at runtime, so a layout manager of another class makes
        // creation fail. Its class is package-private, so the method is made accessible first.
        setFocusOutAllowedMethod.isAccessible = true
        setFocusOutAllowedMethod.invoke(actions.layoutManager, true, false)

        // With no item animator, clear, add and replace show at once.
        actions.itemAnimator = null
        return viewHolder
    }

    /**
     * Left empty on purpose, because all content arrives through the setter methods and not
     * through item.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }

    fun showChannelBlockedInfo(channelName: String, serviceName: String) {
        val rootView: View = viewHolder.view

        rootView.findViewById<TextView>(R.id.lockedChannelDescription).text =
                rootView.context.getString(ru.rt.video.app.tv1503.R.string.channel_available_in_tv_packet, channelName)

        rootView.findViewById<TextView>(R.id.lockedChannelServiceName).text =
                rootView.context.getString(ru.rt.video.app.tv1503.R.string.quotes_format, serviceName)

        val channelContainer = rootView.findViewById<View>(R.id.lockedChannelContainer)

        // Only alpha changes, fading in over 300 ms, so the container keeps its place in the
        // layout whether it is shown or hidden.
        channelContainer.animate().alpha(1.0f)
                .setDuration(300)
                .start()
    }

    fun hideChannelBlockedInfo() {
        val rootView: View = viewHolder.view
        val channelContainer = rootView.findViewById<View>(R.id.lockedChannelContainer)

        // Fades out with the animator's default duration; the texts set in showChannelBlockedInfo
        // stay in place.
        channelContainer.animate().alpha(0.0f)
    }

    /**
     * reset passes INVISIBLE, so the five fields keep their space while they are empty.
     */
    fun setEpgInfoVisibility(visibility: Int) {
        val rootView: View = viewHolder.view

        rootView.findViewById<TextView>(R.id.epgName).visibility = visibility
        rootView.findViewById<TextView>(R.id.epgAge).visibility = visibility
        rootView.findViewById<TextView>(R.id.epgDescription).visibility = visibility
        rootView.findViewById<TextView>(R.id.epgGenre).visibility = visibility
        rootView.findViewById<TextView>(R.id.epgTime).visibility = visibility
    }

    /**
     * The list is cleared first, so the row holds exactly the given actions in order; an empty
     * list leaves the row empty.
     */
    fun setActions(actions: List<Action>) {
        actionsAdapter.clear()
        actionsAdapter.addAll(0, actions)
    }

    fun hideLiveDemoExplanation() {
        val rootView = viewHolder.view
        val explanation = rootView.findViewById<TextView>(R.id.channelLiveDemoExplanation)
        explanation.visibility = View.GONE
    }

    fun startPreview(channel: Channel, epg: Epg, genre: EpgGenre?,
                playerPlayingCallback: () -> Unit = {}) {
        // The cover and hider are shown before playback pauses, so the previous frame never shows
        // between programmes.
        hideLiveDemoExplanation()

        val rootView = viewHolder.view
        rootView.findViewById<ImageView>(R.id.epgBackgroundImage).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.tvPlayerHider).visibility = View.VISIBLE

        demoPlayerFragment.pausePlayback()
        // The check is strictly greater than. With ageLimit 16, an age of 18 is restricted and the
        // progress bar hides, while an age of 16 is not.
        val isEpgAgeRestricted: Boolean = epg.getAgeLevel().age > ageLimit
        rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = if (isEpgAgeRestricted) View.GONE else View.VISIBLE
        // The lambda reads the viewHolder field when it runs, not when it is passed. It clears the
        // cover, hider and spinner before calling playerPlayingCallback.
        demoPlayerFragment.updateMetaData(channel, epg, genre, isEpgAgeRestricted) {
            viewHolder.view.findViewById<ImageView>(R.id.epgBackgroundImage).visibility = View.GONE
            viewHolder.view.findViewById<View>(R.id.tvPlayerHider).visibility = View.GONE
            viewHolder.view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            playerPlayingCallback()
        }
    }

    /**
     * Shows the cover and hider again and hides the spinner, then pauses playback.
     */
    fun stopPreview() {
        val rootView = viewHolder.view
        rootView.findViewById<ImageView>(R.id.epgBackgroundImage).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.tvPlayerHider).visibility = View.VISIBLE
        rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        demoPlayerFragment.pausePlayback()
    }

    fun showLiveDemoExplanation() {
        viewHolder.view.findViewById<TextView>(R.id.channelLiveDemoExplanation).visibility = View.VISIBLE
    }

    /**
     * The focused action of the row.
     */
    var selectedActionPosition: Int
        get() = viewHolder.view.findViewById<HorizontalGridView>(R.id.epgActions).selectedPosition
        set(position) {
            viewHolder.view.findViewById<HorizontalGridView>(R.id.epgActions).selectedPosition = position
        }

    /**
     * The action with the same id is replaced in place; an action not in the row is ignored.
     */
    fun onActionChanged(action: ChannelEpgAction) {
        // ActionPositionMatcher compares ids only, so a new action object with the same id counts
        // as a match.
        val position = actionsAdapter.indexOfFirst(ActionPositionMatcher(action))
        if (position >= 0) {
            actionsAdapter.replace(position, action)
        }
    }

    /**
     * The cover shown while no preview plays.
     */
    fun setBackgroundImage(url: String) {
        viewHolder.view.findViewById<ImageView>(R.id.epgBackgroundImage).loadImage(url)
    }

    fun showNoiseBackground() {
        val background = viewHolder.view.findViewById<ImageView>(R.id.epgBackgroundImage)
        // This replaces any cover loaded by setBackgroundImage and makes the image visible even if
        // a preview had hidden it.
        background.setImageResource(ru.rt.video.app.tv1503.R.drawable.epg_noise_background)
        background.visibility = View.VISIBLE
    }

    fun setEpgName(name: String) {
        viewHolder.view.findViewById<TextView>(R.id.epgName).text = name
    }

    fun setEpgTime(time: String) {
        viewHolder.view.findViewById<TextView>(R.id.epgTime).text = time
    }

    fun setEpgGenre(genre: String) {
        viewHolder.view.findViewById<TextView>(R.id.epgGenre).text = genre
    }

    fun setEpgAgeLevel(ageLevel: String) {
        viewHolder.view.findViewById<TextView>(R.id.epgAge).text = ageLevel
    }

    fun setEpgDescription(description: String) {
        viewHolder.view.findViewById<TextView>(R.id.epgDescription).text = description
    }

    /**
     * Empties the row: no programme info, actions, preview or overlays.
     */
    fun reset() {
        // Info is hidden before the actions are cleared and the preview stops, which leaves both
        // overlays faded or gone.
        setEpgInfoVisibility(View.INVISIBLE)
        setActions(emptyList())
        stopPreview()
        hideChannelBlockedInfo()
        hideLiveDemoExplanation()
    }

    /**
     * It is an inner class so its listeners can call the presenter's actionClickedAction.
     */
    private inner class ActionsItemBridgeAdapter : ItemBridgeAdapter() {
        override fun onBind(ibvh: ItemBridgeAdapter.ViewHolder) {
            ibvh.presenter.setOnClickListener(ibvh.viewHolder, object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Every item in the row must be a ChannelEpgAction, or the cast throws when
                    // the item is clicked.
                    val epgAction: ChannelEpgAction = ibvh.item as ChannelEpgAction
                    actionClickedAction(epgAction)
                }
            })
        }

        override fun onUnbind(viewHolder: ItemBridgeAdapter.ViewHolder) {
            // Removes the listener so a recycled view does not report clicks for the item it
            // showed before.
            viewHolder.presenter.setOnClickListener(viewHolder.viewHolder, null)
        }
    }
}
