/*
 * Dagger Factory that assembles an ItemViewClickedListener from eight dependencies: a Router,
 * PinCodeHelper, the media item, service, menu load and TV interactors, RxSchedulersAbs and
 * ErrorMessageResolver. Each comes from its own Provider held in a final field. get resolves them
 * all before calling the static ActivityModule.provideItemViewClickedListener. The static
 * provideItemViewClickedListener makes the same call and null check for callers that already hold
 * the instances.
 */
package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ActivityModule_ProvideItemViewClickedListener$tv_userReleaseFactory implements Factory<ItemViewClickedListener> {
    private final Provider<Router> routerProvider;
    private final Provider<PinCodeHelper> pinCodeHelperProvider;
    private final Provider<MediaItemInteractor> mediaItemInteractorProvider;
    private final Provider<ServiceInteractor> serviceInteractorProvider;
    private final Provider<MenuLoadInteractor> menuLoadInteractorProvider;
    private final Provider<TvInteractor> tvInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    /**
     * All eight parameter types differ, so a misordered argument fails to compile. Adding a
     * dependency means updating the fields, this constructor, create, get and the static method
     * together.
     */
    private ActivityModule_ProvideItemViewClickedListener$tv_userReleaseFactory(Provider<Router> routerProvider, Provider<PinCodeHelper> pinCodeHelperProvider, Provider<MediaItemInteractor> mediaItemInteractorProvider, Provider<ServiceInteractor> serviceInteractorProvider, Provider<MenuLoadInteractor> menuLoadInteractorProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.routerProvider = routerProvider;
        this.pinCodeHelperProvider = pinCodeHelperProvider;
        this.mediaItemInteractorProvider = mediaItemInteractorProvider;
        this.serviceInteractorProvider = serviceInteractorProvider;
        this.menuLoadInteractorProvider = menuLoadInteractorProvider;
        this.tvInteractorProvider = tvInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    /**
     * create is the only way to build an instance, since the constructor is private. It copies the
     * Providers without null checks, so a null Provider fails only when get calls it.
     */
    public static ActivityModule_ProvideItemViewClickedListener$tv_userReleaseFactory create(Provider<Router> routerProvider, Provider<PinCodeHelper> pinCodeHelperProvider, Provider<MediaItemInteractor> mediaItemInteractorProvider, Provider<ServiceInteractor> serviceInteractorProvider, Provider<MenuLoadInteractor> menuLoadInteractorProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new ActivityModule_ProvideItemViewClickedListener$tv_userReleaseFactory(routerProvider, pinCodeHelperProvider, mediaItemInteractorProvider, serviceInteractorProvider, menuLoadInteractorProvider, tvInteractorProvider, rxSchedulersProvider, errorMessageResolverProvider);
    }

    public static ItemViewClickedListener provideItemViewClickedListener(Router router, PinCodeHelper pinCodeHelper, MediaItemInteractor mediaItemInteractor, ServiceInteractor serviceInteractor, MenuLoadInteractor menuLoadInteractor, TvInteractor tvInteractor, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver) {
        // The module result is checked with Dagger's Preconditions.checkNotNull, which throws
        // NullPointerException with this message on null; the eight arguments themselves are not
        // checked.
        return Preconditions.checkNotNull(ActivityModule.provideItemViewClickedListener(router, pinCodeHelper, mediaItemInteractor, serviceInteractor, menuLoadInteractor, tvInteractor, rxSchedulersAbs, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ItemViewClickedListener get() {
        // Each get calls every Provider once, left to right, before the module method runs;
        // whether those calls return shared or new objects depends on the Providers given to
        // create.
        return provideItemViewClickedListener(this.routerProvider.get(), this.pinCodeHelperProvider.get(), this.mediaItemInteractorProvider.get(), this.serviceInteractorProvider.get(), this.menuLoadInteractorProvider.get(), this.tvInteractorProvider.get(), this.rxSchedulersProvider.get(), this.errorMessageResolverProvider.get());
    }
}
