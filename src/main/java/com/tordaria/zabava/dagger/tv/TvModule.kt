/*
 * Dagger module supplying the presenters for the TV card screens. The channel selector presenter
 * needs only the TvInteractor and schedulers, and the EPG selector adds an ErrorMessageResolver.
 * TvChannelPresenter takes eleven dependencies, covering favorites, reminders, media positions,
 * content availability, PIN codes, profile, age limits and preferences. Every provider is
 * @JvmStatic and unscoped, so Dagger calls it statically and builds a new presenter per request;
 * all three draw their TvInteractor from the same binding.
 */
package com.tordaria.zabava.dagger.tv

import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter
import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCodeHelper

import dagger.Module
import dagger.Provides

import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object TvModule {

    /**
     * The smallest provider here: it needs only the TvInteractor and the schedulers.
     */
    @Provides
    @JvmStatic
    fun createChannelSelectorPresenter(
        tvInteractor: TvInteractor,
        rxSchedulersAbs: RxSchedulersAbs
    ): ChannelSelectorPresenter {
        return ChannelSelectorPresenter(tvInteractor, rxSchedulersAbs)
    }

    /**
     * Same inputs as the channel selector provider, plus an ErrorMessageResolver.
     */
    @Provides
    @JvmStatic
    fun createEpgSelectorPresenter(
        tvInteractor: TvInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver
    ): EpgSelectorPresenter {
        return EpgSelectorPresenter(tvInteractor, rxSchedulersAbs, errorMessageResolver)
    }

    /**
     * Whatever graph installs this module must bind all eleven parameter types, or Dagger reports
     * a missing binding at compile time.
     */
    @Provides
    @JvmStatic
    fun createTvChannelPresenter(
        tvInteractor: TvInteractor,
        favoritesInteractor: FavoritesInteractor,
        remindersInteractor: RemindersInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        errorMessageResolver: ErrorMessageResolver,
        mediaPositionInteractor: MediaPositionInteractor,
        contentAvailabilityInteractor: IContentAvailabilityInteractor,
        pinCodeHelper: PinCodeHelper,
        profileInteractor: ProfileInteractor,
        ageLimitsInteractor: AgeLimitsInteractor,
        corePreferences: CorePreferences
    ): TvChannelPresenter {
        // Arguments follow the parameter order one for one.
        return TvChannelPresenter(
            tvInteractor,
            favoritesInteractor,
            remindersInteractor,
            rxSchedulersAbs,
            errorMessageResolver,
            mediaPositionInteractor,
            contentAvailabilityInteractor,
            pinCodeHelper,
            profileInteractor,
            ageLimitsInteractor,
            corePreferences
        )
    }
}
