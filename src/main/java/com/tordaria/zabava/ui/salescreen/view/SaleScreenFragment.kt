/*
 * Shows the sale screen for one media item as a leanback grid under a header: the header carries
 * the item's image, name, info line, age rating and action buttons, and the grid below lists
 * recommendation cards in six columns. The presenter drives it through the SaleScreenView methods,
 * usually by way of the view state, and header action clicks go back to presenter.actionClicked.
 * Dependencies are injected in onCreate before super.onCreate runs. The grid adapter is only
 * created in onViewCreated, so showRecommendation needs a created view, and navigate simply hands
 * the injected router to the given lambda.
 */
package com.tordaria.zabava.ui.salescreen.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import com.bumptech.glide.request.transition.Transition
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.tordaria.zabava.dagger.salescreen.SaleScreenModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpVerticalGridFragmentWithHeader
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenHeaderPresenter
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter
import com.tordaria.zabava.ui.service.details.widget.OneLineActionPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.getActivityComponent
import androidx.core.content.ContextCompat.getColor
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import com.tordaria.zabava.api.data.MediaItemType
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateUtc
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class SaleScreenFragment : MvpVerticalGridFragmentWithHeader(), SaleScreenView {

    companion object {
        private const val GRID_NUM_COLUMNS = 6
    }

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener

    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    @Inject
    lateinit var presenter: SaleScreenPresenter

    private lateinit var compositionItemsAdapter: ArrayObjectAdapter

    /**
     * Property initializers run in declaration order, so this adapter has to stay above
     * headerPresenter, which takes it at construction; showActions later refills it.
     */
    private val actionsAdapter = ArrayObjectAdapter(OneLineActionPresenter(R.drawable.service_details_action_button))

    /**
     * The listener reads the lateinit presenter only when an action is clicked, which is long
     * after injection in onCreate, so building it here at construction does not touch the
     * uninitialized field.
     */
    override val headerPresenter = SaleScreenHeaderPresenter(actionsAdapter,
            OnActionClickedListener { action ->
                presenter.actionClicked(action)
            })

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binder's providePresenter returns this injected presenter, so injection has to
        // happen before the base class can ask the binder for a presenter.
        getActivityComponent().createSaleScreenComponent(SaleScreenModule).inject(this)
        super.onCreate(savedInstanceState)

        val gridPresenter = VerticalGridPresenter()
        gridPresenter.numberOfColumns = GRID_NUM_COLUMNS
        setGridPresenter(gridPresenter)
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(itemViewSelectedListener)
    }

    override fun onDestroyView() {
        // The click listener is set once in onCreate but released every time the view is
        // destroyed.
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGridPadding(46.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx())
        // A new adapter is made on every view creation, and the selector picks a card presenter
        // for each item.
        compositionItemsAdapter = ArrayObjectAdapter(cardPresenterSelector)
        setAdapter(compositionItemsAdapter)
    }

    override fun showMediaImage(logo: String, colorString: String?) {
        // Used only to tint the drawable in onLoadFailed; a null or unparsable string falls back to the
        // default card background.
        val color = colorString.parseColorOrDefault(getColor(requireContext(), R.color.default_card_presenter_background))
        val options = RequestOptions()
                .placeholder(R.drawable.placeholder_white)
                .error(R.drawable.placeholder_error)
        // The error drawable from these options is what reaches onLoadFailed below, where it is
        // tinted before being shown.
        Glide.with(requireActivity())
                .applyDefaultRequestOptions(options)
                .load(logo)
                .into(object: SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        headerPresenter.setImage(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // onLoadFailed does nothing when no drawable is given.
                        if (errorDrawable == null) return

                        errorDrawable.setTint(color)

                        headerPresenter.apply {
                            setImage(errorDrawable)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        Timber.d("failed to load image")
                        if (placeholder == null) return

                        // When the load is cleared, the header falls back to the placeholder
                        // drawable if one is given.
                        headerPresenter.apply {
                            setImage(placeholder)
                        }
                    }
                })
    }

    override fun showRecommendation(title: String, mediaItemList: List<MediaItem?>?) {
        // The title goes straight into the header row's view, so the header row must already be
        // bound.
        headerPresenter.rowViewHolder.view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.recommendationTitle).setText(title)
        compositionItemsAdapter.run {
            // Clearing first means repeated calls replace the items instead of adding duplicates.
            clear()
            // Right after clear(), size() is 0, so the new items go in at index 0.
            addAll(size(), mediaItemList)
        }
    }

    override fun showActions(actions: List<Action>) {
        actionsAdapter.run {
            clear()
            // Replaces the header's buttons with the given list.
            addAll(0, actions)
        }
    }

    override fun navigate(lambda: (Router) -> Unit) {
        lambda.invoke(router)
    }

    override fun showMediaInfo(mediaItemFullInfo: MediaItemFullInfo) {
        val headerView = headerPresenter.rowViewHolder.view
        headerView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.mediaName).setText(mediaItemFullInfo.name)
        // Example: countries A and B, year 2010, a film, and assets titled HD give "A   B   2010
        // <duration>   HD"; each country is followed by three spaces, which keeps the year
        // separated.
        headerView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.mediaInfo).setText(StringBuilder().apply {
            mediaItemFullInfo.countries.forEach {
                append(it)
                append("   ")
            }
            append(mediaItemFullInfo.year)
            when (mediaItemFullInfo.type) {
                MediaItemType.FILM, MediaItemType.EPISODE -> {
                    // The duration is turned into a Date offset from the epoch and formatted in
                    // UTC, so the clock fields equal the duration itself; 5,400,000 ms under an
                    // HH:mm pattern reads 01:30.
                    val duration = Date(mediaItemFullInfo.durationInMilliseconds)
                    append("   ")
                    append(duration.formatDateUtc(headerView.context.getString(R.string.media_item_duration_format)))
                }
                else -> Unit
            }
            // A null contentAssets list adds nothing, and each asset adds its quality title.
            mediaItemFullInfo.assets.contentAssets?.forEach {
                append("   ")
                append(it.quality.title)
            }
        }.toString())
        // An age of 16 is shown as "16+".
        headerView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.mediaAge).setText("${mediaItemFullInfo.ageLevel.age}+")
    }
}
