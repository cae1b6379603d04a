/*
 * Shows a TV details screen for one programme-guide entry (Epg) on a channel, using the Leanback
 * details layout. onCreate injects dependencies, restores the Epg and builds a rows adapter whose
 * selector maps DetailsOverviewRow to the custom overview presenter. onViewCreated attaches this
 * fragment to the presenter, gives it the channel and Epg, and calls loadInfo; the EpgDetailsView
 * callbacks below then fill the overview row, its actions and toasts. One actions adapter is
 * shared by the overview row and the favorites/reminders toggles, which find their entries by
 * Action id.
 */
package com.tordaria.zabava.ui.epg.details.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.leanback.app.ExposedDetailsFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.ListRowPresenter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tordaria.zabava.dagger.epg.EpgModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.RowClassPresenterSelector
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsDescriptionPresenter
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsOverviewRowPresenter
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.indexOfFirst

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R

import timber.log.Timber

class EpgDetailsFragment : ExposedDetailsFragment(), EpgDetailsView {

    @Inject lateinit var presenter: EpgDetailsPresenter
    @Inject lateinit var router: Router

    /**
     * Read from the activity's extras on first access and never saved to the instance state, so a
     * missing or wrongly typed extra makes the cast throw at that first use.
     */
    private val channel: Channel by lazy {
        requireActivity().getSerializableExtra("EXTRA_CHANNEL_ITEM") as Channel
    }

    /**
     * Attached to the overview row in showLoading; showActions inserts into it and the toggle
     * methods replace single entries in place.
     */
    private val actionsAdapter = ArrayObjectAdapter()
    /**
     * The anonymous logo presenter inflates the epg_details_logo layout in place of the default
     * logo view.
     */
    private val detailsOverviewRowPresenter = EpgDetailsOverviewRowPresenter(EpgDetailsDescriptionPresenter(), object : DetailsOverviewLogoPresenter() {
        override fun onCreateView(parent: ViewGroup): View = parent.inflate2(R.layout.epg_details_logo)
    })
    /**
     * Assigned only in showLoading, so showDescription and the channel-logo callback need
     * showLoading to have run first, or the lateinit access throws.
     */
    lateinit var detailsOverviewRow: DetailsOverviewRow
    @Inject lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject lateinit var cardPresenterSelector: CardPresenterSelector

    lateinit var rowsAdapter: ArrayObjectAdapter
    lateinit var epg: Epg

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first: presenter, itemViewClickedListener and router are lateinit
        // and are used below and in later callbacks.
        getActivityComponent().createEpgComponent(EpgModule).inject(this)
        // After recreation the Epg comes from the Bundle written in onSaveInstanceState; the
        // activity extra is read only on first creation.
        epg = if (savedInstanceState == null) {
            requireActivity().getSerializableExtra("EXTRA_EPG_ITEM") as Epg
        } else {
            savedInstanceState.getSerializable("EXTRA_EPG_ITEM") as Epg
        }
        val rowPresenterSelector = RowClassPresenterSelector(ListRowPresenter())
        // Overview rows get the custom presenter; Epg items get a ListRowPresenter.
        rowPresenterSelector.presentersByRowClass[DetailsOverviewRow::class.java] = detailsOverviewRowPresenter
        rowPresenterSelector.presentersByClass[Epg::class.java] = ListRowPresenter()

        rowsAdapter = ArrayObjectAdapter(rowPresenterSelector)
        adapter = rowsAdapter
        // The injected listener handles every item click; the lambda below only adds Action
        // handling and returns false for everything else.
        onItemViewClickedListener = itemViewClickedListener
        // Action clicks are handled here; other items go on to the default handling
        itemViewClickedListener.onItemClickedListener = {
            when {
                it is Action -> {
                    presenter.actionClick(it)
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The background view is 270 dp tall, converted to pixels, and is inserted at child index
        // 0 of the details root so it draws behind the rows. If the root id is not found, it is
        // simply not added.
        val backgroundView = inflater.inflate(R.layout.epg_details_background_view, container, false)
        backgroundView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 270.dpToPx())
        view?.findViewById<ViewGroup>(R.id.details_fragment_root)?.addView(backgroundView, 0)
        return view
    }

    override fun onDestroyView() {
        // The presenter is released before the framework tears down the view.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("EXTRA_EPG_ITEM", epg)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // Reading channel here triggers the lazy lookup of the activity extra; channel and epg are
        // set after attachView and before loadInfo.
        presenter.channel = channel
        presenter.epg = epg
        presenter.loadInfo()

        getBackgroundView().setBackgroundColor(requireContext().color(R.color.dark_jungle_green))
    }

    override fun showLoading() {
        // The description starts with an empty genre; showDescription later swaps the row item for
        // one built with the real genre.
        detailsOverviewRow = DetailsOverviewRow(EpgDescription.create(requireContext(), epg, ""))
        detailsOverviewRow.actionsAdapter = actionsAdapter
        rowsAdapter.add(0, detailsOverviewRow)
        // For a blocked channel the banner names the channel and the service of the first purchase
        // option, with an empty string inside the quotes when there are no options.
        if (channel.isBlocked) {
            requireView().findViewById<TextView>(R.id.lockedChannelDescription).text =
                    getString(R.string.channel_available_in_tv_packet, channel.name)
            requireView().findViewById<TextView>(R.id.lockedChannelServiceName).text =
                    getString(R.string.quotes_format, channel.purchaseOptions?.firstOrNull()?.serviceName ?: "")
            requireView().findViewById<View>(R.id.lockedChannelContainer).show()
        } else {
            requireView().findViewById<View>(R.id.lockedChannelContainer).hide()
        }

        // The channel's full logo becomes the overview row image, while the Epg logo goes to the
        // background image view. Load failures are only logged, so the default images stay.
        Glide.with(requireContext()).load(channel.fullLogo).into(object : SimpleTarget<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Timber.d("failed to load image")
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                detailsOverviewRow.imageDrawable = resource
            }
        })
        Glide.with(requireContext()).load(epg.logo).into(object : SimpleTarget<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Timber.d("failed to load image")
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                setChannelBackground(resource)
            }
        })
    }

    private fun setChannelBackground(resource: Drawable) {
        requireView()
            .findViewById<ImageView>(R.id.channelBackgroundImageView)
            .setImageDrawable(resource)
    }

    override fun showRemoveFromFavoritesAction() {
        // Id 2 marks the favorites action. It is swapped for a new Action with the same id and a
        // new label, and only that one slot is notified, so just that button re-binds.
        val pos = actionsAdapter.indexOfFirst { it is Action && it.id == 2L }
        actionsAdapter.replace(pos, Action(2L, getString(R.string.remove_from_favorites)))
        actionsAdapter.notifyArrayItemRangeChanged(pos, 1)

    }

    override fun showAddToFavoritesAction() {
        val pos = actionsAdapter.indexOfFirst { it is Action && it.id == 2L }
        actionsAdapter.replace(pos, Action(2L, getString(R.string.add_to_favorites)))
        actionsAdapter.notifyArrayItemRangeChanged(pos, 1)
    }

    override fun showRemoveFromRemindersAction() {
        // Id 3 marks the reminders action; it is updated the same way as the favorites one.
        val pos = actionsAdapter.indexOfFirst { it is Action && it.id == 3L }
        actionsAdapter.replace(pos, Action(3L, getString(R.string.remove_from_reminders)))
        actionsAdapter.notifyArrayItemRangeChanged(pos, 1)

    }

    override fun showAddToRemindersAction() {
        val pos = actionsAdapter.indexOfFirst { it is Action && it.id == 3L }
        actionsAdapter.replace(pos, Action(3L, getString(R.string.add_to_reminders)))
        actionsAdapter.notifyArrayItemRangeChanged(pos, 1)
    }

    override fun showDescription(genre: String) {
        detailsOverviewRow.item = EpgDescription.create(requireContext(), epg, genre)
    }

    override fun showSubtitle(message: String) {
        Toasty.success(requireContext(), message).show()
    }

    /**
     * The lambda runs with router as its receiver, so the presenter can pass any Router call as a
     * block.
     */
    override fun navigate(action: Router.() -> Unit) {
        router.action()
    }

    override fun showActions(actions: List<Action>) {
        // New actions go in at index 0, ahead of any entries the adapter already holds.
        actionsAdapter.addAll(0, actions)
    }

    override fun showName(errorMessage: String) {
        // Despite its name, this only shows the given message as an error toast.
        Toasty.error(requireContext(), errorMessage).show()
    }

    companion object
}
