/*
 * Supplies ErrorViewPresenter objects to Dagger from a scheduler provider and a connection status
 * observer provider. get resolves both and calls provideErrorViewPresenter, which builds the
 * presenter through ErrorModule.createErrorViewPresenter and rejects null. No result is cached.
 */
package com.tordaria.zabava.dagger.error;

import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter;
import com.tordaria.zabava.utils.ConnectionStatusObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ErrorModule_ProvideErrorViewPresenter$tv_userReleaseFactory implements Factory<ErrorViewPresenter> {
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<ConnectionStatusObserver> connectionStatusObserverProvider;

    /**
     * Private, so instances come from create. Neither dependency is requested until get.
     */
    private ErrorModule_ProvideErrorViewPresenter$tv_userReleaseFactory(Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ConnectionStatusObserver> connectionStatusObserverProvider) {
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.connectionStatusObserverProvider = connectionStatusObserverProvider;
    }

    public static ErrorModule_ProvideErrorViewPresenter$tv_userReleaseFactory create(Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ConnectionStatusObserver> connectionStatusObserverProvider) {
        return new ErrorModule_ProvideErrorViewPresenter$tv_userReleaseFactory(rxSchedulersProvider, connectionStatusObserverProvider);
    }

    public static ErrorViewPresenter provideErrorViewPresenter(RxSchedulersAbs rxSchedulers,
                                                                 ConnectionStatusObserver connectionStatusObserver) {
        // The module method here is createErrorViewPresenter, not a provide method. Its result is
        // checked inline, and a null becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(ErrorModule.createErrorViewPresenter(rxSchedulers, connectionStatusObserver),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ErrorViewPresenter get() {
        // Schedulers are resolved before the observer, two lookups per call.
        return provideErrorViewPresenter(this.rxSchedulersProvider.get(), this.connectionStatusObserverProvider.get());
    }
}
