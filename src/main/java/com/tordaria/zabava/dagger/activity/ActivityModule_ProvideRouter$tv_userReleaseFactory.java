/*
 * Dagger Factory that builds the Router from eight dependencies: a Context, the ActivityHolder, an
 * AuthorizationManager, a LoginInteractor, the session id and country not supported interceptors,
 * an AnalyticManager and a PushNotificationManager. get pulls each from its Provider and passes
 * them to the static ActivityModule.provideRouter, then null-checks the result.
 */
package com.tordaria.zabava.dagger.activity;

import android.content.Context;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.push.internal.PushNotificationManager;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor;
import ru.rt.video.app.api.interceptor.SessionIdInterceptor;

public final class ActivityModule_ProvideRouter$tv_userReleaseFactory implements Factory<Router> {
    private final ActivityModule module;
    /**
     * Each Provider field from here on feeds one provideRouter argument, in declaration order.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ActivityHolder> activityHolderProvider;
    private final Provider<AuthorizationManager> authorizationManagerProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;
    private final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;
    private final Provider<CountryNotSupportedInterceptor> countryNotSupportedInterceptorProvider;
    private final Provider<AnalyticManager> analyticManagerProvider;
    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    /**
     * Parameter names mix plain and Provider-suffixed forms, but every one after activityModule is
     * a Provider. No argument is null-checked, so a null Provider fails only when get calls it.
     */
    private ActivityModule_ProvideRouter$tv_userReleaseFactory(ActivityModule activityModule, Provider<Context> context, Provider<ActivityHolder> activityHolder, Provider<AuthorizationManager> authorizationManager, Provider<LoginInteractor> loginInteractorProvider, Provider<SessionIdInterceptor> sessionIdInterceptorProvider, Provider<CountryNotSupportedInterceptor> countryNotSupportedInterceptorProvider, Provider<AnalyticManager> analyticManagerProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {
        this.module = activityModule;
        this.contextProvider = context;
        this.activityHolderProvider = activityHolder;
        this.authorizationManagerProvider = authorizationManager;
        this.loginInteractorProvider = loginInteractorProvider;
        this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
        this.countryNotSupportedInterceptorProvider = countryNotSupportedInterceptorProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    }

    /**
     * This is the only way to build the factory, since the constructor is private; it forwards its
     * nine arguments unchanged.
     */
    public static ActivityModule_ProvideRouter$tv_userReleaseFactory create(ActivityModule activityModule, Provider<Context> context, Provider<ActivityHolder> activityHolder, Provider<AuthorizationManager> authorizationManager, Provider<LoginInteractor> loginInteractorProvider, Provider<SessionIdInterceptor> sessionIdInterceptorProvider, Provider<CountryNotSupportedInterceptor> countryNotSupportedInterceptorProvider, Provider<AnalyticManager> analyticManagerProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {
        return new ActivityModule_ProvideRouter$tv_userReleaseFactory(activityModule, context, activityHolder, authorizationManager, loginInteractorProvider, sessionIdInterceptorProvider, countryNotSupportedInterceptorProvider, analyticManagerProvider, pushNotificationManagerProvider);
    }

    @Override
    public final Router get() {
        // Providers are called left to right on every get, context first and
        // PushNotificationManager last. Preconditions.checkNotNull throws NullPointerException
        // with this message if provideRouter returns null, and the cast narrows the result to
        // Router.
        return (Router) Preconditions.checkNotNull(ActivityModule.provideRouter(this.contextProvider.get(), this.activityHolderProvider.get(), this.authorizationManagerProvider.get(), this.loginInteractorProvider.get(), this.sessionIdInterceptorProvider.get(), this.countryNotSupportedInterceptorProvider.get(), this.analyticManagerProvider.get(), this.pushNotificationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
