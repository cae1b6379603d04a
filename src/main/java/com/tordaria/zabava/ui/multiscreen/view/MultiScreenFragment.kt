/*
 * Shows a leanback screen of card rows: an action row first, then rows of saved media positions
 * for the current device and for each other device, filled in by MultiScreenPresenter through the
 * MultiScreenView callbacks. onCreate injects dependencies, registers card presenters by item
 * class, installs the click handler and sets a rows adapter whose row 0 holds the actions. Each
 * later row comes from addMediaPositionsRow, which also appends its positions to a shared list.
 * Click handling and card extras both look items up in that list. removeAllMediaPositions drops
 * every row after the first and empties the list.
 */
package com.tordaria.zabava.ui.multiscreen.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.multiscreen.MultiScreenModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.RowClassPresenterSelector
import com.tordaria.zabava.ui.common.moxy.leanback.MvpRowsFragment
import com.tordaria.zabava.ui.mediaview.cardpresenters.EmptyMediaItemCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.EmptyMediaItemCardPresenter.EmptyMediaItem
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.WatchAllStringCardPresenter
import com.tordaria.zabava.ui.multiscreen.DeviceCardPresenter
import com.tordaria.zabava.ui.multiscreen.MultiScreenAction
import com.tordaria.zabava.ui.multiscreen.MultiScreenActionCardPresenter
import com.tordaria.zabava.ui.multiscreen.presenter.MultiScreenPresenter
import com.tordaria.zabava.utils.Extras
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.createCardPresenter
import com.tordaria.zabava.utils.forEachItemIndexed
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.toExtras

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.tv1503.R

class MultiScreenFragment : MvpRowsFragment(), MultiScreenView {
    @Inject
    @InjectPresenter
    lateinit var presenter: MultiScreenPresenter

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    /**
     * Backs row 0. It is created in onCreate, so addActions must not run before onCreate.
     */
    lateinit var actionsAdapter: ArrayObjectAdapter

    /**
     * Collects the positions of every row added so far. Lookups match by item equality, so when
     * the same item appears in two rows the first stored position wins.
     */
    private val mediaPositions = mutableListOf<MediaPosition>()
    /**
     * Extras builder handed to card presenters in onCreate; it takes the position whose item
     * equals the card's item.
     */
    private fun buildMediaPositionExtras(item: Any?): Extras {
        return findMediaPosition(item).toExtras(requireContext())
    }

    /**
     * Appends one row after all existing rows and registers its positions for later lookup.
     */
    private fun addMediaPositionsRow(
            title: String,
            positions: List<MediaPosition>,
            watchAllButton: Boolean = false,
            device: Device? = null
    ) {
        mediaPositions.addAll(positions)

        val adapter = ArrayObjectAdapter(cardPresenterSelector).apply {
            if (device != null) add(0, device) //Device card goes first
            // Positions without an item get no card but stay in mediaPositions.
            val items = positions.mapNotNull { it.item }
            addAll(size(), items)
            // Pads short rows to six cards. For example, a device card plus 3 items gives size 4,
            // so 2 EmptyMediaItem placeholders are added. With 8 items the value is negative and
            // nothing is added.
            val emptyItemsCount = MINIMUM_CARD_COUNT - size()
            if (emptyItemsCount > 0) {
                for (i in 0 until emptyItemsCount) {
                    add(EmptyMediaItem())
                }
            }

            // The watch-all entry is a plain String placed after any placeholders. The String
            // presenter renders it, and the click handler opens media positions for it.
            if (watchAllButton) {
                add(getString(R.string.multi_screen_recent_media_positions_watch_all))
            }
        }

        (this.adapter as ArrayObjectAdapter).add(ListRow(HeaderItem(title), adapter))
    }

    /**
     * Returns null when no stored position has an equal item.
     */
    private fun findMediaPosition(`object`: Any?) = mediaPositions.find { it.item == `object` }

    companion object {
        private const val MINIMUM_CARD_COUNT = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set by the time the
        // superclass's onCreate runs.
        getActivityComponent()
                .createMultiScreenComponent(MultiScreenModule)
                .inject(this)
        super.onCreate(savedInstanceState)

        epgCardPresenter.setBuildExtrasFunc { epg ->
            buildMediaPositionExtras(epg)
        }

        // Items are passed to createCardPresenter together with the same position-based extras
        // builder.
        cardPresenterSelector.setCustomPresenterSelector {
            createCardPresenter(
                    context = requireContext(),
                    item = it,
                    func = { epg -> buildMediaPositionExtras(epg) }
            )
        }

        // Presenters are keyed by item class. Any String in a row therefore renders as the
        // watch-all card.
        cardPresenterSelector.presenterCache.put(String::class.java, WatchAllStringCardPresenter(requireContext()))
        cardPresenterSelector.presenterCache.put(EmptyMediaItem::class.java, EmptyMediaItemCardPresenter(requireContext()))
        cardPresenterSelector.presenterCache.put(Epg::class.java, epgCardPresenter)
        cardPresenterSelector.presenterCache.put(Device::class.java, DeviceCardPresenter(requireContext()))

        // Returns true when the item was handled, otherwise false. For Epg and Channel the resume
        // timepoint falls back to 0 when no position or no data is found.
        itemViewClickedListener.onItemClickedListener = filter@{
            val processed = when (it) {
                is MultiScreenAction -> {
                    when (it.actionType) {
                        MultiScreenAction.ActionType.PROFILES_LIST -> router.openProfiles()
                        MultiScreenAction.ActionType.LOGOUT -> router.openLogoutConfirmation()
                        MultiScreenAction.ActionType.SETTINGS -> router.openSettings()
                    }
                    true
                }
                is String -> {
                    router.openMediaPositions()
                    true
                }
                is MediaItem -> {
                    itemViewClickedListener.processMediaItemClicked(it)
                    true
                }
                is Epg -> {
                    itemViewClickedListener.processEpgClicked(it, findMediaPosition(it)?.data?.timepoint ?: 0)
                    true
                }
                is Channel -> {
                    itemViewClickedListener.processChannelClicked(it, findMediaPosition(it)?.data?.timepoint ?: 0)
                    true
                }
                else -> false
            }
            return@filter processed
        }
        onItemViewSelectedListener = itemViewSelectedListener
        onItemViewClickedListener = itemViewClickedListener

        val devicesActionsAdapter = MultiScreenActionCardPresenter(requireContext())
        actionsAdapter = ArrayObjectAdapter(devicesActionsAdapter)

        // Rows use the plain ListRowPresenter unless the selector finds an entry for their class.
        // Only MultiScreenAction has one, a single-row presenter with its header cleared.
        val mMainPresenter = ListRowPresenter()
        val presenterSelector =
                RowClassPresenterSelector(mMainPresenter).also {
                    it.presentersByClass.put(
                            MultiScreenAction::class.java,
                            CustomListRowPresenter(1, false).clearHeaderPresenter()
                    )
                }
        val rowsAdapter = ArrayObjectAdapter(presenterSelector)
        // The action row must stay at index 0. notifyMediaPositionsChanged and
        // removeAllMediaPositions both skip that index.
        rowsAdapter.add(ListRow(HeaderItem(""), actionsAdapter))
        adapter = rowsAdapter
        // Only signals readiness when a host is attached.
        mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
    }

    override fun onDestroyView() {
        // Releases the shared click listener before the view goes away.
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    override fun showError(error: String) {
        Toasty.error(requireContext(), error).show()
    }

    /**
     * PROFILES_LIST goes to the front when the row already has cards; everything else is appended.
     * For example, adding SETTINGS, LOGOUT, PROFILES_LIST yields PROFILES_LIST, SETTINGS, LOGOUT.
     * On an empty adapter the index is 0 either way.
     */
    override fun addActions(actions: List<MultiScreenAction>) {
        actions.forEach { action ->
            val index = if (action.actionType == MultiScreenAction.ActionType.PROFILES_LIST && actionsAdapter.size() > 0)
                0
            else
                actionsAdapter.size()
            actionsAdapter.add(index, action)
        }
    }

    override fun showRecentMediaPositions(currentDeviceMediaPositions: List<MediaPosition>, watchAllButton: Boolean) {
        addMediaPositionsRow(
                getString(R.string.multi_screen_recent_media_positions),
                currentDeviceMediaPositions,
                watchAllButton
        )
    }

    /**
     * Adds one row per device, in the map's iteration order, with the device card first and the
     * terminal name in the header.
     */
    override fun showDevicesMediaPositions(mappedMediaPositions: Map<Device, List<MediaPosition>>) {
        mappedMediaPositions.forEach { (device, positions) ->
            addMediaPositionsRow(
                    getString(R.string.multi_screen_device_media_positions, device.terminalName),
                    positions,
                    device = device
            )
        }
    }

    /**
     * Runs the given block with the router as its receiver.
     */
    override fun navigate(lambda: Router.() -> Unit) {
        lambda(router)
    }

    /**
     * Matches by id across MediaItem, Channel, Epg and Episode cards. Every matching card in every
     * media row is rebound one at a time, so its presenter redraws it with current extras.
     */
    override fun notifyMediaPositionsChanged(mediaItemId: Int) {
        adapter.forEachItemIndexed { row, rowIndex ->
            if (rowIndex > 0 && row is ListRow) { //Skip devices actions row
                row.adapter.forEachItemIndexed { item, itemIndex ->
                    val needUpdate = when (item) {
                        is MediaItem -> item.id == mediaItemId
                        is Channel -> item.id == mediaItemId
                        is Epg -> item.id == mediaItemId
                        is Episode -> item.id == mediaItemId
                        else -> false
                    }
                    if (needUpdate) {
                        row.adapter.notifyItemRangeChanged(itemIndex, 1) //Update value
                    }
                }
            }
        }
    }

    override fun removeAllMediaPositions() {
        val adapter = this.adapter as ArrayObjectAdapter
        // Keeps only the action row. For example, with size 4 it removes 3 rows starting at index
        // 1.
        if (adapter.size() > 1) {
            adapter.removeItems(1, adapter.size() - 1)
        }
        // Clearing the list stops stale positions from matching cards added later.
        mediaPositions.clear()
    }
}
