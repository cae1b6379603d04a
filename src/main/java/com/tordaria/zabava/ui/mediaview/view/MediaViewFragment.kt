/*
 * Shows a media view screen as leanback rows and connects its clicks, selection and live channel
 * card to the rest of the app. On creation the fragment injects its dependencies, registers card
 * presenters by item class in the selector's cache, sets an offset for service rows and installs
 * the click and selection listeners. The MediaViewView methods, called through the presenter's
 * view state, hide the rows while loading, build a new adapter from the loaded MediaView and run
 * router actions. Pause, resume and view destruction release, reattach and unsubscribe the
 * Matrosov card's player and drop the stored row offsets.
 */
package com.tordaria.zabava.ui.mediaview.view

import android.os.Bundle
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import com.tordaria.zabava.dagger.mediaview.MediaViewModule
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpRowsFragment
import com.tordaria.zabava.ui.mediaview.MediaViewRowsCreator
import com.tordaria.zabava.ui.mediaview.OnRatingTabChangesListener
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MatrosovChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MatrosovData
import com.tordaria.zabava.ui.mediaview.cardpresenters.TabRatingCardPresenter
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter
import com.tordaria.zabava.ui.menu.view.MenuFragment
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.RowOffsetHelper
import com.tordaria.zabava.utils.forEachItem
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import javax.inject.Inject
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.Tab
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class MediaViewFragment : MvpRowsFragment(), MediaViewView {
    companion object {
        /**
         * Must equal the literal key the presenter binder reads when it sets the presenter's media
         * view id.
         */
        private const val KEY_MEDIA_VIEW_ID = "KEY_MEDIA_VIEW_ID"

        /**
         * The id travels in the arguments bundle, and the presenter binder asserts those arguments
         * are non-null, so the fragment has to be created with arguments holding this key.
         */
        fun newInstance(id: Int): MediaViewFragment = MediaViewFragment().withArguments(
            KEY_MEDIA_VIEW_ID to id
        )
    }

    @Inject
    lateinit var channelCardPresenter: ChannelCardPresenter
    @Inject
    lateinit var matrosovPresenter: MatrosovChannelCardPresenter
    @Inject
    lateinit var presenter: MediaViewPresenter
    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener
    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector
    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter
    @Inject
    lateinit var tvInteractor: TvInteractor
    @Inject
    lateinit var corePreferences: CorePreferences
    @Inject
    lateinit var rxSchedulers: RxSchedulersAbs
    @Inject
    lateinit var router: Router

    /**
     * Null while detached or when hosted by another activity, and the progress methods then do
     * nothing.
     */
    private val mainActivity: MainActivity? get() = activity as? MainActivity
    /**
     * Built on first use; onCreate registers per-class offsets in it, and onDestroyView clears
     * them.
     */
    private val rowAlignmentHelper by lazy { RowOffsetHelper.create(fragment = this) }

    /**
     * Passed to the tab rating card presenter. When a rating tab changes, each matching tab list
     * row in the current adapter gets that tab's items, so a tab with three block items puts those
     * three items into every such row.
     */
    private val ratingListener: OnRatingTabChangesListener = object : OnRatingTabChangesListener {
        override fun onTabChanged(tab: Tab) {
            val adapter = this@MediaViewFragment.adapter
            adapter.forEachItem { listItem ->
                if (listItem is MediaViewRowsCreator.TabListRowPresenter) {
                    listItem.customAdapter.setItems(
                        tab.items.map { blockItem -> blockItem.item }, null
                    )
                }
            }
        }
    }

    /**
     * Runs the caller's lambda with the injected router as receiver, so the caller picks the
     * route.
     */
    override fun navigate(action: Router.() -> Unit) {
        router.action()
    }

    override fun showLoadedData(mediaView: MediaView) {
        // showProgress hides the view, so it is made visible again before the rows are swapped.
        view?.show()
        // The whole adapter is replaced on each load, so rows from an earlier load are dropped,
        // and ratingListener walks this new adapter.
        adapter = MediaViewRowsCreator.createRows(
            context = requireContext(),
            mediaView = mediaView,
            cardPresenterSelector = cardPresenterSelector,
            channelCardPresenterForCustomSelector = channelCardPresenter,
            corePreferences = corePreferences
        )
        // Tells the hosting fragment that rows are ready to display.
        mainFragmentAdapter.fragmentHost.notifyDataReady(mainFragmentAdapter)
    }

    override fun setAlignment(value: Int) {
        // Every requested alignment is first passed through the row offset helper.
        super.setAlignment(rowAlignmentHelper.resolveOffset(value))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //inject
        getActivityComponent().createMediaViewComponent(MediaViewModule).inject(this)
        super.onCreate(savedInstanceState)
        // add card presenters to cache
        cardPresenterSelector.presenterCache.run {
            put(Epg::class.java, epgCardPresenter)
            put(Tab::class.java, TabRatingCardPresenter(requireContext(), ratingListener))
            put(Channel::class.java, channelCardPresenter)
            put(MatrosovData::class.java, matrosovPresenter)
        }
        // add list rows alignments
        rowAlignmentHelper.setOffsetForClass(
            MediaViewRowsCreator.ServiceListRow::class.java,
            resources.getDimensionPixelSize(R.dimen.service_window_offset)
        )
        // add filter for open target blocks
        itemViewClickedListener.onItemClickedListener = { item ->
            val parent = parentFragment as MenuFragment
            when (item) {
                is Banner -> when (val target = item.target) {
                    is TargetMediaView -> {
                        // When the menu fragment does not open the target, the media view is
                        // opened by id through the presenter's view state instead.
                        if (!parent.openTarget(target)) {
                            (presenter.viewState as MediaViewView).navigate { openMediaView(target.item.id) }
                        }
                        // Media view banners yield true whichever branch opened them, while
                        // banners with any other target fall through to false.
                        true
                    }
                    else -> false
                }
                is MatrosovData -> {
                    // Navigation happens only when the card has a current channel; a null channel
                    // does nothing.
                    item.currentChannel?.let { channel ->
                        (presenter.viewState as MediaViewView).navigate {
                            openChannelDefault(channel)
                        }
                    }
                    // The result stays false even after navigation has been started.
                    false
                }
                is TargetScreen -> {
                    // Target screens yield true whatever openTarget returns.
                    parent.openTarget(item)
                    true
                }
                else -> false
            }
        }
        onItemViewClickedListener = itemViewClickedListener
        onItemViewSelectedListener = object : BaseOnItemViewSelectedListener<Any> {
            override fun onItemSelected(
                itemViewHolder: Presenter.ViewHolder?,
                item: Any?,
                rowViewHolder: RowPresenter.ViewHolder?,
                row: Any?
            ) {
                // Each selected row is cast to Row; its class offset is applied first, and then
                // the background is updated from the selected item.
                rowAlignmentHelper.applyRowOffset(row as Row)
                itemViewSelectedListener.updateBackgroundImage(item)
            }
        }
    }

    override fun onDestroyView() {
        // Drops stored offsets and the card presenters' subscriptions before the base class tears
        // the view down.
        rowAlignmentHelper.rowOffsets.clear()
        matrosovPresenter.clearSubscriptions()
        channelCardPresenter.clearSubscriptions()

        super.onDestroyView()
    }

    override fun onPause() {
        // The player is released on every pause; onResume reattaches it only while playerGlue is
        // still set.
        matrosovPresenter.releasePlayer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Reattaches the glue to the card's player view with the presenter's state and error
        // listeners, then rebinds the channel.
        if (matrosovPresenter.playerGlue != null) {
            matrosovPresenter.playerGlue?.attachToPlayerView(
                matrosovPresenter.cardView.playerView,
                matrosovPresenter.playerStateChangedListener,
                matrosovPresenter.playbackExceptionListener
            )
            matrosovPresenter.bindChannel()
        }
    }

    override fun showProgress() {
        view?.hide()
        // The progress bar belongs to the activity and is fetched through its view cache.
        mainActivity?.let {
            (it.getCachedView(com.tordaria.zabava.tv.R.id.main_activity_progress_bar) as ContentLoadingProgressBar).show()
        }
    }

    override fun hideProgress() {
        // The rows are not shown here; showLoadedData makes the view visible again.
        mainActivity?.let {
            (it.getCachedView(com.tordaria.zabava.tv.R.id.main_activity_progress_bar) as ContentLoadingProgressBar).hide()
        }
    }
}
