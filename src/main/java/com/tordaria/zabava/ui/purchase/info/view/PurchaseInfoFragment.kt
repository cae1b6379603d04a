/*
 * Shows the details of one purchase as a guided step. The purchase comes from the fragment
 * arguments and becomes a guidance description and four fixed action rows; the presenters binder
 * hands it to the presenter. Dagger injection in onCreate supplies the router, the click listener
 * and the presenter. Clicking the button row disables it and opens the media item or service
 * behind the purchase, and onResume enables it again. The presenter reaches the screen through the
 * PurchaseInfoView methods, which navigate with the injected router, load the guidance icon or
 * show an error toast.
 */
package com.tordaria.zabava.ui.purchase.info.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.View
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryModule
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.utils.getActivityComponent
import es.dmoral.toasty.Toasty
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Purchase
import ru.rt.video.app.networkdata.data.PurchaseStatus
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian
import javax.inject.Inject

class PurchaseInfoFragment : MvpGuidedStepFragment(), PurchaseInfoView {

    @Inject
    lateinit var itemViewClickListener: ItemViewClickedListener

    @Inject
    lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: PurchaseInfoPresenter

    /**
     * Read lazily on first use from the arguments set by newInstance; the !! throws if the
     * fragment was created without arguments.
     */
    val purchase by lazy { arguments!!.getSerializable(PURCHASE_ARG) as Purchase }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before the base
        // class's own onCreate work, including the presenter that the binder returns.
        getActivityComponent().createPurchaseHistoryComponent(PurchaseHistoryModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clicking the button disables it, so it is enabled again here when the screen resumes,
        // for example after returning from the opened content.
        actions.find { it.id == ACTION_ID_BUTTON }?.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (guidedActionsStylist as PurchaseInfoActionsStylist).setTitle(getString(R.string.purchase_info_action_title))
        view.findViewById<View>(R.id.content_frame).setBackgroundColor(requireContext().getColorCompat(R.color.purchase_history_background))
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return PurchaseInfoActionsStylist()
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_PurchasesInfo
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            override fun onProvideLayoutId(): Int = R.layout.purchase_info_fragment
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(purchase.description, "", "", null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        // A REJECTED purchase gives the price row the canceled id, so the stylist colors its
        // description pink and shows the canceled label; any other status gets the completed
        // styling.
        val statusActionId = if (purchase.status == PurchaseStatus.REJECTED) {
            ACTION_ID_PURCHASE_CANCELED
        } else {
            ACTION_ID_PURCHASE_COMPLETED
        }

        // The payment method and date rows carry the completed id and so get the completed styling
        // from the stylist. The price divides amount by 100 and prefixes a minus sign, so an
        // amount of 15000 shows as -150 followed by the currency symbol.
        actions.addAll(listOf<GuidedAction>(
            GuidedAction.Builder(activity)
                .id(ACTION_ID_BUTTON)
                .title(R.string.purchase_info_action_button)
                .clickAction(ACTION_ID_BUTTON)
                .build(),
            GuidedAction.Builder(activity)
                .id(ACTION_ID_PURCHASE_COMPLETED)
                .title(R.string.purchase_info_action_payment_method)
                .description(getString(R.string.purchase_action_play_market))
                .editable(false)
                .build(),
            GuidedAction.Builder(activity)
                .id(ACTION_ID_PURCHASE_COMPLETED)
                .title(R.string.purchase_info_action_date)
                .description(purchase.timestamp.formatDateRussian("dd.MM.yyyy, HH:mm"))
                .editable(false)
                .build(),
            GuidedAction.Builder(activity)
                .id(statusActionId)
                .title(R.string.purchase_info_action_price)
                .description("-${purchase.amount / 100}${purchase.currency.symbol}")
                .editable(false)
                .build()
        ))
    }

    override fun updateIcon(icon: String) {
        val guidanceIcon = view?.findViewById<ImageView>(R.id.guidance_icon)
        guidanceIcon?.loadImage(icon)
        guidanceIcon?.show()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ACTION_ID_BUTTON -> {
                // The button stays disabled until onResume; content types other than media item
                // and service do nothing and leave it disabled.
                action.isEnabled = false
                when (purchase.contentType) {
                    ContentType.MEDIA_ITEM -> {
                        itemViewClickListener.processMediaItemIdClicked(purchase.contentId)
                    }
                    ContentType.SERVICE -> {
                        presenter.openService(purchase.contentId)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun navigate(action: (Router) -> Unit) {
        // Runs the presenter's navigation lambda against this fragment's injected router.
        action.invoke(router)
    }

    override fun showError(error: String) {
        Toasty.error(requireContext(), error).show()
    }

    companion object {

        private const val PURCHASE_ARG = "PURCHASE_ARG"

        /**
         * These ids also choose the view types and the status styling in
         * PurchaseInfoActionsStylist.
         */
        const val ACTION_ID_BUTTON = 3L
        const val ACTION_ID_PURCHASE_COMPLETED = 2L
        const val ACTION_ID_PURCHASE_CANCELED = 1L

        fun newInstance(purchase: Purchase): PurchaseInfoFragment = PurchaseInfoFragment().withArguments(
            PURCHASE_ARG to purchase
        )
    }
}
