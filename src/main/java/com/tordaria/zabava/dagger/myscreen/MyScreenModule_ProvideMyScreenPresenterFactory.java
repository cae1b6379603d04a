/*
 * Provides a MyScreenPresenter built from an IResourceResolver, an AuthorizationManager and a
 * PinCodeHelper. get() resolves the three stored providers in that order and passes the values to
 * create(), which calls MyScreenModule.provideMyScreenPresenter and throws a NullPointerException
 * if it returns null.
 */
package com.tordaria.zabava.dagger.myscreen;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class MyScreenModule_ProvideMyScreenPresenterFactory implements Factory<MyScreenPresenter> {
    private Provider<AuthorizationManager> authorizationManagerProvider;
    private Provider<PinCodeHelper> pinCodeHelperProvider;
    private Provider<IResourceResolver> resourceResolverProvider;

    /**
     * The parameter order, resource resolver first and PIN helper last, is the order get() uses
     * when it calls create(), and it differs from the alphabetical field order.
     */
    public MyScreenModule_ProvideMyScreenPresenterFactory(Provider<IResourceResolver> resourceResolverProvider, Provider<AuthorizationManager> authorizationManagerProvider, Provider<PinCodeHelper> pinCodeHelperProvider) {
        this.resourceResolverProvider = resourceResolverProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.pinCodeHelperProvider = pinCodeHelperProvider;
    }

    @Override // javax.inject.Provider
    public final MyScreenPresenter get() {
        // Each provider is queried in argument order, left to right; nothing is cached between
        // calls, so every get() call resolves all three again.
        Provider<IResourceResolver> provider = this.resourceResolverProvider;
        Provider<AuthorizationManager> provider2 = this.authorizationManagerProvider;
        Provider<PinCodeHelper> provider3 = this.pinCodeHelperProvider;
        return create(provider.get(), provider2.get(), provider3.get());
    }

    /**
     * A null from the module method is turned into a NullPointerException by checkNotNull, so
     * callers never get a null presenter.
     */
    public static MyScreenPresenter create(IResourceResolver iResourceResolver, AuthorizationManager authorizationManager, PinCodeHelper pinCodeHelper) {
        MyScreenPresenter provideMyScreenPresenter = MyScreenModule.provideMyScreenPresenter(iResourceResolver, authorizationManager, pinCodeHelper);
        Preconditions.checkNotNull(provideMyScreenPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideMyScreenPresenter;
    }
}
