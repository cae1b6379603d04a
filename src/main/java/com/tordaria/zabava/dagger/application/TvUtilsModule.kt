/*
 * Supplies card presenters, preferences and two application-wide helpers to the application graph.
 * The authorization manager and the connection observer are singletons, so every injection in the
 * graph shares one instance of each. The other bindings are built anew for each request. The
 * Context, interactors and schedulers come from other bindings in the graph.
 */
package com.tordaria.zabava.dagger.application

import android.content.Context
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.ConnectionStatusObserver
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.TvPreferences
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import javax.inject.Named
import javax.inject.Singleton
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object TvUtilsModule {

    @Provides
    @JvmStatic
    fun provideChannelCardPresenter(context: Context): ChannelCardPresenter {
        // The unqualified binding passes true as the second argument, while the secondary binding
        // below omits it.
        return ChannelCardPresenter(context, true)
    }

    @Provides
    @JvmStatic
    fun provideEpgCardPresenter(
        context: Context,
        tvInteractor: TvInteractor,
        rxSchedulersAbs: RxSchedulersAbs
    ): EpgCardPresenter {
        return EpgCardPresenter(context, tvInteractor, rxSchedulersAbs)
    }

    /**
     * Singleton scope means every screen that asks for it shares one instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideAuthorizationManager(
        mediaItemInteractor: MediaItemInteractor,
        tvInteractor: TvInteractor,
        rxSchedulersAbs: RxSchedulersAbs,
        profileInteractor: ProfileInteractor,
        resourceResolver: IResourceResolver,
        errorMessageResolver: ErrorMessageResolver
    ): AuthorizationManager {
        // The arguments follow AuthorizationManager's constructor order rather than this parameter
        // list, so resourceResolver comes before profileInteractor.
        return AuthorizationManager(
            mediaItemInteractor,
            tvInteractor,
            rxSchedulersAbs,
            resourceResolver,
            profileInteractor,
            errorMessageResolver
        )
    }

    /**
     * One observer for the application, so the connection changes it receives reach every error
     * screen.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideConnectionStatusObserver(): ConnectionStatusObserver {
        // Singleton scope makes this the only subject in the graph. Because it is a
        // PublishSubject, subscribers receive only the values emitted after they subscribe.
        val subject: PublishSubject<Boolean> = PublishSubject.create()
        return ConnectionStatusObserver(subject)
    }

    @Provides
    @JvmStatic
    @Named("secondary")
    fun provideSecondaryChannelCardPresenter(context: Context) : ChannelCardPresenter =
        ChannelCardPresenter(context)

    /**
     * This binding is unscoped, so each injection calls TvPreferences.create again.
     */
    @Provides
    @JvmStatic
    fun provideTvPreferences(context: Context): TvPreferences = TvPreferences.create(context)
}
