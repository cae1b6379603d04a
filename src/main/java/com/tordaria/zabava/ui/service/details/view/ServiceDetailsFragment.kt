/*
 * Shows a service's details on a TV screen: a header row with the name, motto, end date, icon,
 * images and action buttons, and a six-column grid of the items the service includes. The Moxy
 * presenter drives the screen by calling the view methods here, and user input goes back to it
 * through action clicks, filter choices, error retries and card selection. Header methods reach
 * their views through `headerPresenter.rowViewHolder`, so they need the header row to be bound.
 * Grid methods need `compositionItemsAdapter`, which is only created in `onViewCreated`. Selecting
 * a card near the end of the grid requests the next page.
 */
package com.tordaria.zabava.ui.service.details.view

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tordaria.zabava.dagger.service.ServiceModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpVerticalGridFragmentWithHeader
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.service.details.FilterData
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsHeaderPresenter
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter
import com.tordaria.zabava.ui.service.details.widget.OneLineActionPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.ext.loadImage

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.ext.lang.parseColorOrZero
import ru.rt.video.app.networkdata.data.BaseContentItem
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tv1503.R

class ServiceDetailsFragment : MvpVerticalGridFragmentWithHeader(), ErrorFragment.ErrorConnectionCallback,
        ServiceDetailsView, ServiceFiltersFragment.OnFilterItemSelectedListener {
    /**
     * Created by Moxy through `providePresenter`, which gives it the service before returning it.
     */
    @InjectPresenter
    lateinit var presenter: ServiceDetailsPresenter

    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector
    @Inject
    lateinit var epgCardPresenter: EpgCardPresenter

    private lateinit var compositionItemsAdapter: ArrayObjectAdapter

    /**
     * Holds the header's buttons. It is filled by `addAction` and `showActions` and drawn by
     * `OneLineActionPresenter` with the given button background.
     */
    private val actionsAdapter = ArrayObjectAdapter(OneLineActionPresenter(R.drawable.service_details_action_button))

    /**
     * Every button click in the header row is passed straight to the presenter, which decides what
     * the action does.
     */
    override val headerPresenter = ServiceDetailsHeaderPresenter(actionsAdapter, object : OnActionClickedListener {
        override fun onActionClicked(action: Action) {
            presenter.actionClicked(action)
        }
    })

    @ProvidePresenter
    fun providePresenter(): ServiceDetailsPresenter {
        // The activity must have been started with a `Service` under this key, or the cast fails
        // when the presenter is created.
        presenter.setService(requireActivity().getSerializableExtra("EXTRA_SERVICE_ITEM") as Service)
        return presenter
    }

    override fun addAction(action: Action) {
        actionsAdapter.add(action)
    }

    override fun showFiltering(channelThemeFilter: FilterData?, genreFilter: FilterData?) {
        val fragment = ServiceFiltersFragment.newInstance(channelThemeFilter, genreFilter)
        // The filter fragment gets this fragment as its target, and this fragment implements its
        // item-selected listener, so a chosen filter reaches `onFilterItemSelected`.
        fragment.setTargetFragment(this, 0)
        router.showGuidedStep(fragment, R.id.guided_step_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the listeners and selectors used below and in `onViewCreated`
        // are already set.
        getActivityComponent().createServiceComponent(ServiceModule)
                .inject(this)

        super.onCreate(savedInstanceState)

        val gridPresenter = VerticalGridPresenter()
        gridPresenter.numberOfColumns = 6

        setGridPresenter(gridPresenter)
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener(itemViewSelectedListener)
        // Every selected item goes through `checkLoadMore`, which only triggers paging and always
        // returns false.
        itemViewSelectedListener.filter = { item -> checkLoadMore(item) }
    }

    override fun onDestroyView() {
        // Released before the view is torn down, so the shared click listener does not outlive
        // this view.
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setGridPadding(46.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx())
        // Registered before the adapter is built, so `Epg` items are drawn with the injected EPG
        // card presenter and not one chosen by the selector.
        cardPresenterSelector.presenterCache[Epg::class.java] = epgCardPresenter
        compositionItemsAdapter = ArrayObjectAdapter(cardPresenterSelector)
        setAdapter(compositionItemsAdapter)
    }

    override fun hideEndDate() {
        headerPresenter.rowViewHolder.view
                .findViewById<TextView>(com.tordaria.zabava.tv.R.id.serviceEndDate).visibility = View.GONE
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // A retry from the error screen reloads the dictionary, whatever `errorType` was.
        presenter.loadServiceDictionary()
    }

    override fun showServiceIcon(serviceIconUrl: String) {
        // Loaded into a custom target so a failed load can hide the logo. `INVISIBLE` keeps its
        // space in the layout.
        Glide.with(requireContext()).load(serviceIconUrl).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                headerPresenter.rowViewHolder.view
                        .findViewById<ImageView>(com.tordaria.zabava.tv.R.id.serviceLogo).setImageDrawable(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                headerPresenter.rowViewHolder.view
                        .findViewById<ImageView>(com.tordaria.zabava.tv.R.id.serviceLogo).visibility = View.INVISIBLE
            }
        })
    }

    override fun showProgress() {
        headerPresenter.rowViewHolder.view
                .findViewById<ProgressBar>(com.tordaria.zabava.tv.R.id.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        headerPresenter.rowViewHolder.view
                .findViewById<ProgressBar>(com.tordaria.zabava.tv.R.id.progressBar).visibility = View.GONE
    }

    override fun showEndDate(endDate: String) {
        headerPresenter.rowViewHolder.view
                .findViewById<TextView>(com.tordaria.zabava.tv.R.id.serviceEndDate).visibility = View.VISIBLE
        headerPresenter.rowViewHolder.view
                .findViewById<TextView>(com.tordaria.zabava.tv.R.id.serviceEndDate).text = endDate
    }

    override fun showServiceMotto(serviceMotto: String) {
        headerPresenter.rowViewHolder.view
                .findViewById<TextView>(com.tordaria.zabava.tv.R.id.service_motto).text = serviceMotto
    }

    override fun showServiceImage(serviceImageUrl: String, startFilterColor: List<String>) {
        with(headerPresenter.rowViewHolder.view) {
            // Up to two colors are read: index 0 starts the gradients and index 1 ends them. A
            // missing entry leaves 0, so `["#FF0000"]` gives red fading to 0.
            var startColor = 0
            if (startFilterColor != null) {
                startColor = startFilterColor.getOrNull(0)?.parseColorOrZero() ?: 0
            }

            var endColor = 0
            if (startFilterColor != null) {
                endColor = startFilterColor.getOrNull(1)?.parseColorOrZero() ?: 0
            }

            // Drawn from bottom-left to top-right behind the description block, with square
            // corners.
            val serviceDescriptionBackgroundGradient = GradientDrawable(GradientDrawable.Orientation.BL_TR,
                    intArrayOf(startColor, endColor))
            serviceDescriptionBackgroundGradient.cornerRadius = 0f
            findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.serviceDescriptionBackground)
                    .background = serviceDescriptionBackgroundGradient

            // Fragment root view, not the header row view
            this@ServiceDetailsFragment.view?.setBackgroundColor(requireContext().getColorCompat(R.color.dark_jungle_green))

            // Uses the same two colors bottom to top, shown in the service image while it loads or
            // if it fails.
            val serviceImageBackgroundGradient = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(startColor, endColor))

            serviceImageBackgroundGradient.cornerRadius = 0f
            findViewById<ImageView>(com.tordaria.zabava.tv.R.id.serviceImage).loadImage(serviceImageUrl,
                    placeholderDrawable = serviceImageBackgroundGradient, errorDrawable = serviceImageBackgroundGradient)

            // The same image URL is loaded a second time, blurred and tinted with `black_50`, as
            // the description backdrop. With no failure handler, that view is left as it was if
            // the load fails.
            Glide.with(requireContext()).load(serviceImageUrl)
                    .apply(RequestOptions().transforms(
                            BlurTransformation(),
                            ColorFilterTransformation(ContextCompat.getColor(requireContext(), R.color.black_50))
                    ))
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            headerPresenter.rowViewHolder.view
                                    .findViewById<ImageView>(com.tordaria.zabava.tv.R.id.serviceDescriptionBackgroundImage)
                                    .setImageDrawable(resource)
                        }
                    })
        }
    }

    override fun showServiceName(serviceName: String) {
        headerPresenter.rowViewHolder.view
                .findViewById<TextView>(com.tordaria.zabava.tv.R.id.serviceName).text = serviceName
    }

    override fun showFullDescription(serviceFullDescription: String) {
        headerPresenter.rowViewHolder.view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.serviceFullDesc)
                .text = serviceFullDescription
    }

    override fun showCompositionListTitle(title: String) {
        headerPresenter.rowViewHolder.view
                .findViewById<TextView>(com.tordaria.zabava.tv.R.id.serviceCompositionDescription)
                .text = title
    }

    override fun clearCompositionList() {
        compositionItemsAdapter.clear()
    }

    override fun showActions(actions: List<Action>) {
        actionsAdapter.clear()
        // Clearing and then inserting at 0 replaces the whole button row with the new list.
        actionsAdapter.addAll(0, actions)
    }

    override fun addItemsToCompositionList(contentItems: List<BaseContentItem>) {
        // New content is appended after the current items, so paged results keep their order. Each
        // wrapper is unwrapped to its `item` so the card presenter selector sees the real type.
        compositionItemsAdapter.addAll(compositionItemsAdapter.size(), contentItems.map { it.item })
    }

    override fun navigate(lambda: (Router) -> Unit) {
        // Lets the presenter run navigation without holding a reference to the router.
        lambda.invoke(router)
    }

    override fun showErrorView() {
        // This fragment is passed as the error screen's callback, so a retry comes back through
        // `closeAndNotifyRetry`.
        router.showErrorFragment(this)
    }

    override fun showErrorMessage(error: String) {
        Toasty.error(requireContext(), error).show()
    }

    override fun onFilterItemSelected(filterData: FilterData?) {
        // A null filter is passed on unchanged. The presenter decides what it means.
        presenter.applyFilter(filterData)
    }

    // Requests the next page once a selected card is among the last 12 items; never consumes the selection.
    private fun checkLoadMore(item: Any?): Boolean {
        // Only these card types count. Any other selected object never triggers paging.
        if (item is Epg || item is MediaItem || item is Channel) {
            // With 40 items, index 28 or higher triggers paging, since 28 >= 40 - 12. With fewer
            // than 12 items, the limit is negative, so any selection triggers, even one `indexOf`
            // cannot find (-1). Each selection in that range calls the presenter again with the
            // same size until new items are added.
            if (compositionItemsAdapter.indexOf(item) >= compositionItemsAdapter.size() - 12) {
                // The current item count is the offset of the next page.
                presenter.loadMoreItems(compositionItemsAdapter.size())
            }
        }
        return false
    }

    companion object
}
