/*
 * Provides the presenters behind the tv guide, its programme details screen and its channel demo.
 * The providers are static and unscoped, so each injection builds a fresh presenter. Dagger
 * resolves every parameter by type from the surrounding graph, and each body only forwards those
 * values to a positional constructor.
 */
package com.tordaria.zabava.dagger.epg

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter
import com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter
import com.tordaria.zabava.utils.ErrorMessageResolver
import dagger.Module
import dagger.Provides
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object EpgModule {

    /**
     * The details presenter combines favorites, reminders and tv data with scheduler, resource and
     * error message helpers.
     */
    @Provides
    @JvmStatic
    fun provideEpgDetailsPresenter(
        favoritesInteractor: FavoritesInteractor,
        remindersInteractor: RemindersInteractor,
        tvInteractor: TvInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver,
        errorMessageResolver: ErrorMessageResolver
    ): EpgDetailsPresenter {
        // Arguments go in the same order as the parameters.
        return EpgDetailsPresenter(
            favoritesInteractor,
            remindersInteractor,
            tvInteractor,
            rxSchedulersAbs,
            resourceResolver,
            errorMessageResolver
        )
    }


    /**
     * The guide presenter is the widest here. It takes ten collaborators, adding the collection,
     * billing, profile and age limit interactors to those of the details presenter.
     */
    @Provides
    @JvmStatic
    fun provideEpgPresenter(
        tvInteractor: TvInteractor,
            favoritesInteractor: FavoritesInteractor,
        myCollectionInteractor: MyCollectionInteractor,
        remindersInteractor: RemindersInteractor,
        billingInteractor: BillingInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        resourceResolver: IResourceResolver,
        errorMessageResolver: ErrorMessageResolver,
        profileInteractor: ProfileInteractor,
        ageLimitsInteractor: AgeLimitsInteractor
    ): EpgPresenter {
        // The positional order matches the parameters, with the profile and age limit interactors
        // last.
        return EpgPresenter(
            tvInteractor,
            favoritesInteractor,
            myCollectionInteractor,
            remindersInteractor,
            billingInteractor,
            rxSchedulersAbs,
            resourceResolver,
            errorMessageResolver,
            profileInteractor,
            ageLimitsInteractor
        )
    }

    /**
     * The guide's channel demo presenter takes only the preview interactor and the scheduler
     * wrapper.
     */
    @Provides
    @JvmStatic
    fun provideTvGuideChannelDemoPresenter(
            channelPreviewInteractor: ChannelPreviewInteractor,
        rxSchedulersAbs: RxSchedulersAbs
    ): TvGuideChannelDemoPresenter {
        return TvGuideChannelDemoPresenter(channelPreviewInteractor, rxSchedulersAbs)
    }

}
