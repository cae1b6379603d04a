/*
 * Shows a guided-step screen offering to buy the channel passed in the arguments, with a service
 * card and blurred backdrop beside the action list. In onViewCreated the fragment injects its
 * dependencies, attaches to the presenter, requests the first purchase option's service and builds
 * the actions. The presenter answers through the BuyChannelView callbacks: the service card,
 * progress, the channel selector and the purchase screen. Channel selections made in the selector
 * are passed on to this fragment's target listener. onDestroyView disposes the presenter's
 * subscriptions and clears the pending background image load.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.GuidedAction
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tordaria.zabava.dagger.channel.ChannelDemoModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.common.DpadGuidedStepFragment
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaview.cardpresenters.ServiceCardPresenter
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter
import com.tordaria.zabava.utils.Blur
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Period
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStep
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.ext.loadImage
import javax.inject.Inject
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.buy_channel_fragment.*
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.view.setHeight
import ru.rt.video.app.ext.view.setWidth
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tv1503.R

class BuyChannelFragment : DpadGuidedStepFragment(),
        BackButtonPressedListener,
        BaseActivity.DpadKeyListener,
        ErrorFragment.ErrorConnectionCallback,
        ChannelSelectorFragment.SelectChannelListener,
        BuyChannelView {

    companion object {
        /**
         * Key under which newInstance stores the channel and from which the lazy channel property
         * reads it back.
         */
        private val channelKey = "CHANNEL"
        fun newInstance(channel: Channel) = BuyChannelFragment().withArguments(
                channelKey to channel
        )
    }

    @Inject lateinit var presenter: BuyChannelPresenter

    @Inject lateinit var router: Router
    @Inject lateinit var period: Period
    @Inject lateinit var corePreferences: CorePreferences

    /**
     * Set only when the target fragment implements the listener; while null, selection events are
     * dropped.
     */
    private var channelListener: ChannelSelectorFragment.SelectChannelListener? = null
    /**
     * Lazy, so the arguments are read on first use, which comes after newInstance has set them.
     */
    private val channel: Channel by lazy { arguments!!.getSerializable(channelKey) as Channel }
    /**
     * Glide target for the backdrop; it writes only while the view exists and is cleared in
     * onDestroyView.
     */
    private val backgroundTarget: SimpleTarget<Drawable> = object : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view?.findViewById<ConstraintLayout>(R.id.buyChannelMainContainer)?.background = resource
        }
    }
    /**
     * Pixel sizes forced onto the banner of the service card in showServiceCard.
     */
    private val serviceCardWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.service_card_holder_width)
    }
    private val serviceCardHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.service_card_holder_height)
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_DefaultGuided_NarrowActions

    /**
     * Requests the service of the first purchase option; with a null or empty option list no
     * request is made. It runs on view creation and again on retry.
     */
    private fun selectDefaultService() {
        channel.purchaseOptions?.firstOrNull()?.let {
            val serviceId = it.serviceId!!
            presenter.loadService(serviceId)
        }
    }

    /**
     * Clears the left padding of the base actions root and inflates this screen's layout into the
     * content container, so the synthetic views exist by onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val baseLayout = super.onCreateView(inflater, container, savedInstanceState)
        baseLayout!!.let { view ->
            view.findViewById<View>(R.id.action_fragment_root).apply {
                setPadding(0, paddingTop, paddingRight, paddingBottom)
            }
            inflater.inflate(R.layout.buy_channel_fragment, view.findViewById<ViewGroup>(R.id.content_fragment))
        }
        return baseLayout
    }

    override fun onDestroyView() {
        // Disposing the presenter's subscriptions first stops its results from reaching views that
        // are being torn down.
        presenter.disposables.dispose()
        Glide.with(this).clear(backgroundTarget)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent.createChannelDemoComponent(ChannelDemoModule).inject(this)
        presenter.attachView(this)
        selectDefaultService()

        val context = requireContext()
        // Action ids reach the presenter through actionClicked: 1 is the price of the last option
        // and 2 appears only with several options. For example, two options give 1, 2, 4, 3, one
        // option gives 1, 4, 3, and null options give 4, 3.
        val items = arrayListOf<GuidedAction>().apply {
            channel.purchaseOptions?.let { purchaseOptions ->
                purchaseOptions.lastOrNull()?.let { purchaseOption ->
                    add(GuidedAction.Builder(context).id(1)
                            .title(presenter.resourceResolver.getString(R.string.service_price,
                                    presenter.corePreferences.getSkuPrice(purchaseOption),
                                    presenter.period.formatDuration(purchaseOption.period)))
                            .build())
                }
            }
            channel.purchaseOptions?.let { purchaseOptions ->
                if (purchaseOptions.size > 1) {
                    add(GuidedAction.Builder(context).id(2)
                            .title(R.string.buy_channel_variants)
                            .build())
                }
            }
            add(GuidedAction.Builder(context).id(4)
                    .title(R.string.service_composition_button)
                    .build())
            add(GuidedAction.Builder(context).id(3)
                    .title(R.string.switch_channel)
                    .build())
        }
        actions = items

        channelLogo.loadImage(channel.fullLogo, RoundedCornersTransformation(2.dpToPx(), 0))
        // The label names the first option's service and falls back to an empty string when there
        // is no option.
        channelAvailableInPacket.text = getString(R.string.channel_available_in_tv_packet_full,
                channel.name,
                channel.purchaseOptions?.firstOrNull()?.serviceName ?: "")
    }

    /**
     * When the channel selector is the top fragment in the content container, this pops back up to
     * and including it; otherwise it runs the close callback. Back is always reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        val mainFragment = requireFragmentManager().findFragmentById(android.R.id.content)
        if (mainFragment is ChannelSelectorFragment) {
            popBackStackToGuidedStepSupportFragment(ChannelSelectorFragment::class.java, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            onGuidedStepClosedCallback.invoke()
        }
        return true
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        presenter.actionClicked(action, channel)
    }

    /**
     * A retry from the error screen repeats the default service request.
     */
    override fun closeAndNotifyRetry(errorType: ErrorType) {
        selectDefaultService()
    }

    /**
     * Runs the given block with the injected router as its receiver.
     */
    override fun navigate(action: Router.() -> Unit) = router.action()

    /**
     * A target that does not implement the listener leaves any earlier listener in place.
     */
    override fun setTargetFragment(f: Fragment?, requestCode: Int) {
        super.setTargetFragment(f, requestCode)
        (f as? ChannelSelectorFragment.SelectChannelListener)?.let {
            channelListener = it
        }
    }

    /**
     * Relays the selector's choice to the target listener, if there is one.
     */
    override fun onChannelSelected(channel: Channel) {
        channelListener?.onChannelSelected(channel)
    }

    override fun onBlockedChannelSelected(channel: Channel) {
        channelListener?.onBlockedChannelSelected(channel)
    }

    /**
     * Builds and binds a card in the holder, turns its focus off so the D-pad stays on the
     * actions, and resizes its banner. It then loads the service image blurred, center-cropped and
     * darkened into the background target.
     */
    override fun showServiceCard(service: Service) {
        val cardPresenter = ServiceCardPresenter(requireContext(), period, corePreferences)
        val cardView = cardPresenter.createCardView(serviceCardHolder)
        with(cardView) {
            findViewById<BaseCardView>(R.id.service_container).isFocusable = false
            findViewById<BaseCardView>(R.id.service_container).isFocusableInTouchMode = false
            findViewById<ConstraintLayout>(R.id.banner_images).setWidth(serviceCardWidth)
            findViewById<ConstraintLayout>(R.id.banner_images).setHeight(serviceCardHeight)
            serviceCardHolder.addView(this)
        }
        cardPresenter.bindCardView(service, cardView)

        Glide.with(this)
                .load(service.image)
                .apply(RequestOptions().transform(
                        BlurTransformation(Blur.radius, Blur.passes),
                        CenterCrop(),
                        ColorFilterTransformation(ContextCompat.getColor(requireContext(), R.color.black_50))))
                .into(backgroundTarget)
    }

    override fun openPurchaseScreen() {
        // Passes this fragment to the router; as an ErrorConnectionCallback, it gets a retry
        // through closeAndNotifyRetry.
        router.showErrorFragment(this)
    }

    /**
     * Makes this fragment the selector's target so that selections come back through
     * onChannelSelected. When the selector closes, focus returns to this screen's actions root.
     */
    override fun showChannelSelector() {
        val selectChannelFragment = ChannelSelectorFragment.newInstance(channel)
        selectChannelFragment.setTargetFragment(this, 0)
        selectChannelFragment.setOnGuidedStepClosedCallback {
            view?.findViewById<View>(R.id.guidedactions_root)?.requestFocus()
        }
        requireFragmentManager().addGuidedStep(selectChannelFragment)
    }

    /**
     * Progress is shown and hidden on the presenter's request while the service loads.
     */
    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }
}
