/*
 * Provides the two presenters behind the channel demo and channel purchase screens. Dagger matches
 * each method's parameters by type from the wider graph, so these methods only assemble the
 * presenters. Both presenters take the preferences, scheduler wrapper, resource resolver and
 * Period types.
 */
package com.tordaria.zabava.dagger.channel

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Period
import com.tordaria.zabava.utils.PinCodeHelper
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object ChannelDemoModule {
    /**
     * This is a static, unscoped provider for the purchase presenter, so a new presenter is built
     * each time one is injected.
     */
    @Provides
    @JvmStatic
    fun provideBuyChannelPresenter(
            serviceInteractor: ServiceInteractor,
            corePreferences: CorePreferences,
            rxSchedulersAbs: RxSchedulersAbs,
            resourceResolver: IResourceResolver,
            period: Period
    ): BuyChannelPresenter {
        return BuyChannelPresenter(
                serviceInteractor,
                corePreferences,
                rxSchedulersAbs,
                resourceResolver,
                period
        )
    }

    /**
     * The demo presenter needs ten collaborators. It adds the tv, preview, profile, age limit and
     * billing interactors and the pin code helper to the types the purchase presenter takes.
     */
    @Provides
    @JvmStatic
    fun provideTvChannelDemoPresenter(
            tvInteractor: TvInteractor,
            corePreferences: CorePreferences,
            channelPreviewInteractor: ChannelPreviewInteractor,
            rxSchedulersAbs: RxSchedulersAbs,
            resourceResolver: IResourceResolver,
            period: Period,
            pinCodeHelper: PinCodeHelper,
            profileInteractor: ProfileInteractor,
            ageLimitsInteractor: AgeLimitsInteractor,
            billingInteractor: BillingInteractor
    ): TvChannelDemoPresenter {
        // Arguments are passed positionally, in the same order as the parameters above.
        return TvChannelDemoPresenter(
                tvInteractor,
                corePreferences,
                channelPreviewInteractor,
                rxSchedulersAbs,
                resourceResolver,
                period,
                pinCodeHelper,
                profileInteractor,
                ageLimitsInteractor,
                billingInteractor
        )
    }


}
