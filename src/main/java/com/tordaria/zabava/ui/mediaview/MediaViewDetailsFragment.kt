/*
 * Shows one media view as leanback details rows and passes the MVP view callbacks on to the host
 * activity and the router. Dependencies are injected in onCreate before the base onCreate runs,
 * and then the click, selection and search listeners are wired. When the presenter delivers data,
 * showLoadedData registers a rating tab card presenter, builds the rows, and sets the title and
 * background. Later tab changes from that card presenter refill the tab row's adapter. The
 * progress bar belongs to the activity's layout, so the fragment must sit inside
 * MediaViewActivity.
 */
package com.tordaria.zabava.ui.mediaview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.mediaview.MediaViewModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDetailsFragment
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.TabRatingCardPresenter
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter
import com.tordaria.zabava.ui.mediaview.view.MediaViewView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.forEachItem
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.getBackgroundColor
import com.tordaria.zabava.utils.notifyItemsChanged
import kotlinx.android.synthetic.main.media_view_activity.*
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.Tab
import javax.inject.Inject

class MediaViewDetailsFragment : MvpDetailsFragment(), MediaViewView {

    companion object

    @InjectPresenter
    lateinit var presenter: MediaViewPresenter

    @Inject
    lateinit var corePreferences: CorePreferences

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var channelCardPresenter: ChannelCardPresenter

    /**
     * Refills each tab list row with the chosen tab's items, clearing what was there first; rows
     * of other kinds are left alone.
     */
    private val ratingChangesListener = object : OnRatingTabChangesListener {
        override fun onTabChanged(tab: Tab) {
            adapter.forEachItem {
                if (it is MediaViewRowsCreator.TabListRowPresenter) {
                    val rowAdapter = it.customAdapter
                    rowAdapter.clear()
                    rowAdapter.addAll(0, tab.items.map { it.item })
                }
            }
        }
    }

    /**
     * The colour of the screen behind the rows.
     */
    private var backgroundColor: Int = 0
        set(value) {
            // The setter also paints the background view, so each assignment shows at once.
            field = value
            getBackgroundView().setBackgroundColor(value)
        }

    private val mediaViewActivity: MediaViewActivity
        get() {
            // The cast throws if the fragment is hosted by any other activity.
            return activity as MediaViewActivity
        }

    override fun navigate(action: Router.() -> Unit) {
        router.action()
    }

    override fun showLoadedData(mediaView: MediaView) {
        val context = requireContext()
        // Registered before the rows are built, so Tab cards use a presenter that reports tab
        // changes to ratingChangesListener; each later load replaces this cached entry.
        cardPresenterSelector.presenterCache[Tab::class.java] = TabRatingCardPresenter(context, ratingChangesListener)

        adapter = MediaViewRowsCreator.createRows(context, mediaView,
                cardPresenterSelector, channelCardPresenter, corePreferences)
        backgroundColor = context.getBackgroundColor()
        title = mediaView.name
        adapter.notifyItemsChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected first so that the router and the injected listeners are ready
        // for the assignments below.
        getActivityComponent().createMediaViewComponent(MediaViewModule).inject(this)
        super.onCreate(savedInstanceState)

        onItemViewClickedListener = itemViewClickedListener
        setOnItemViewSelectedListener(itemViewSelectedListener)
        setOnSearchClickedListener { router.openSearchEmpty() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        initView(inflater, view, savedInstanceState)
        return view
    }

    /**
     * The screen shows the default background until a media view is loaded.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun initView(inflater: LayoutInflater, view: ViewGroup, savedInstanceState: Bundle?) {
        backgroundColor = inflater.context.getBackgroundColor()
    }

    override fun onDestroyView() {
        // Releases the channel card presenter's subscriptions before the view hierarchy is torn
        // down.
        channelCardPresenter.clearSubscriptions()
        super.onDestroyView()
    }

    override fun hideProgress() {
        // The progress bar is looked up in the activity's layout through synthetic view access.
        mediaViewActivity.progress_bar.hide()
    }

    override fun showProgress() {
        mediaViewActivity.progress_bar.show()
    }
}
