/*
 * Shows a horizontal row of a series' seasons together with the selected season's title, subtitle,
 * description and purchase buttons, and serves as the ISeasonsView that SeasonsPresenter drives.
 * onCreate injects dependencies, installs the card adapter and routes card selection and clicks to
 * the presenter. The purchase buttons wired in onViewCreated read the presenter's selectedSeason
 * and mediaItemData directly. A Handler created in onCreate runs delayed focus work and is cleared
 * when the view is destroyed.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomListRowPresenter
import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.mediaitem.SeasonsModule
import com.tordaria.zabava.ui.MvpHorizontalRowFragment
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter
import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import kotlinx.android.synthetic.main.seasons_fragment.*

import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.isAvailableToWatch
import ru.rt.video.app.tv1503.R

class SeasonsFragment : MvpHorizontalRowFragment(), ISeasonsView {
    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    @Inject
    lateinit var itemClickListener: ItemViewClickedListener

    @Inject
    lateinit var router: Router

    @InjectPresenter
    lateinit var presenter: SeasonsPresenter

    override fun getRowLayoutId() = R.layout.seasons_fragment

    /**
     * The lambda records the media item id, the season id and SHOW_SEASONS_SCREEN on the
     * AuthorizationManager as the action to run after authorization.
     */
    override fun showBillingScreen(mediaItemId: Int, seasonId: Int, purchaseOption: PurchaseOption) {
        router.showBuyContentScreen(BillingFragment.createArguments(purchaseOption)) { authorizationManager: AuthorizationManager ->
            authorizationManager.mediaItemId = mediaItemId
            authorizationManager.selectedSeasonId = seasonId
            authorizationManager.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_SEASONS_SCREEN
        }
    }

    /**
     * Each visibility flag maps true to VISIBLE and false to GONE, so a hidden button takes no
     * layout space; logo goes to the background manager as the backdrop.
     */
    override fun showSeasonData(
            title: String,
            subtitle: CharSequence,
            purchaseNowText: String,
            logo: String,
            purchaseNowVisible: Boolean,
            purchaseOptionsVisible: Boolean
    ) {
        season_title.text = title
        season_subtitle.text = subtitle
        purchase_now.text = purchaseNowText
        purchase_now.visibility = if (purchaseNowVisible) View.VISIBLE else View.GONE
        purchase_options.visibility = if (purchaseOptionsVisible) View.VISIBLE else View.GONE
        itemViewSelectedListener.backgroundManager.updateBackground(logo)
    }

    /**
     * Replaces the row with seasons and selects the entry whose id matches season.id; if none
     * matches, indexOfFirst gives -1 and that value is passed on unchanged.
     */
    override fun showScreenData(seasons: List<Season>, season: Season, seriesDescription: String) {
        adapter?.run {
            clear()
            addAll(0, seasons)
        }
        val index = seasons.indexOfFirst { it.id == season.id }
        season_description.text = seriesDescription
        rowViewHolder?.gridView?.requestFocus()
        selectedPosition = index

        // The grid is only given the position once it already has an adapter.
        rowViewHolder?.let {
            if (it.gridView.adapter != null) {
                it.gridView.requestFocus()
                it.gridView.setSelectedPosition(index)
            }
        }

        // After 300 ms, aligns the row to index, resets its select level to 0 and moves focus to
        // purchase_now, so the button rather than the grid ends with focus; onDestroyView cancels
        // this if it has not run.
        handler.postDelayed({
            rowPresenter.setChildAlignOffset(index)
            rowPresenter.setSelectLevel(rowViewHolder, 0f)
            purchase_now.requestFocus()
        }, 300)
    }

    override fun showPurchaseOptionsScreen(mediaItemFullInfo: MediaItemFullInfo) {
        router.openPurchaseOptions(mediaItemFullInfo)
    }

    /**
     * Returns the chosen season to the calling activity under ARG_SEASON with RESULT_OK, then
     * finishes that activity.
     */
    override fun setResultAndClose(season: Season) {
        val resultIntent = Intent().apply { putExtra(ARG_SEASON, season) }
        requireActivity().apply {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Created in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the lines below dereference itemViewSelectedListener and
        // itemClickListener.
        getActivityComponent().createSeasonsComponent(SeasonsModule)
            .inject(this)

        super.onCreate(savedInstanceState)

        handler = Handler()
        rowPresenter = CustomListRowPresenter(1)
        // Skipped entirely when rowViewHolder is still null at this point.
        rowViewHolder?.run {
            setOnItemViewSelectedListener(itemSelectedListener)
            setOnItemViewClickedListener(itemClickedListener)
        }
        adapter = ArrayObjectAdapter(SeasonPosterCardPresenter(requireContext()))
        setOnItemViewSelectedListener(itemViewSelectedListener)
        // The filter passes Season items to presenter.selectSeason and returns true only when the
        // item is a Season and that call's result is non-null.
        itemViewSelectedListener.filter = { item -> (item as? Season)?.let { presenter.selectSeason(it) } != null }
        itemClickListener.onItemClickedListener = { item -> presenter.onItemSelected(item) }
        setOnItemViewClickedListener(itemClickListener)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback, including the delayed focus task from
        // showScreenData.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the selected season is available to watch, the click takes the same path as a card
        // click; otherwise billing opens with the first purchase option, and nothing happens if
        // the options are null or empty.
        purchase_now.setOnClickListener {
            presenter.run {
                val hasPurchaseOption = selectedSeason.purchaseOptions?.isAvailableToWatch() == true
                if (hasPurchaseOption) {
                    onItemSelected(selectedSeason)
                } else {
                    selectedSeason.purchaseOptions?.firstOrNull()?.let { viewState.showBillingScreen(mediaItemData.mediaItemFullInfo.id, selectedSeason.id, it) }
                }
            }
        }
        // Opens purchase options for the whole media item, not for the selected season.
        purchase_options.setOnClickListener { presenter.run { viewState.showPurchaseOptionsScreen(mediaItemData.mediaItemFullInfo) } }
    }

    override fun showProgress() {
        progressBar.show()
    }

    override fun hideProgress() {
        progressBar.hide()
    }

    override fun showSeasonsLoadError() {
        Toasty.error(requireContext(), getString(R.string.problem_to_load_seasons)).show()
    }

    companion object {
        /**
         * Key for the season extra placed in the result intent.
         */
        const val ARG_SEASON = "ARG_SEASON"
    }
}
