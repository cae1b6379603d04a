/*
 * Implements AnalyticDependenciesComponent by forwarding each getter to one of six dependency
 * objects supplied through a Builder. domainProvider serves the IP-API and help interactors, and
 * utilitiesComponent serves analytic prefs and the resource resolver. androidComponent serves
 * ConnectivityManager and Context, and utilsProvider serves the app-info helper, schedulers and
 * memory manager. coreComponentDependencies serves the config provider, and networkProvider serves
 * Gson and the log API manager. The Builder must receive all six before build() succeeds, and this
 * class caches nothing: every getter asks its dependency again and rejects a null answer.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies;

import dagger.internal.Preconditions;

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.di.INetworkProvider;
import ru.rt.video.app.domain.interactors.IpApiInteractor;
import ru.rt.video.app.domain.interactors.di.IDomainProvider;
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.MemoryManager;
import ru.rt.video.app.utils.di.IUtilsProvider;
import ru.rt.video.app.utils.log.LogApiManager;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * Built only through the Builder, since the constructor is private.
 */
public final class DaggerAnalyticDependenciesComponent implements AnalyticDependenciesComponent {
    private IDomainProvider domainProvider;

    private IUtilitiesComponent utilitiesComponent;

    private IAndroidComponent androidComponent;

    private IUtilsProvider utilsProvider;

    private ICoreComponentDependencies coreComponentDependencies;

    private INetworkProvider networkProvider;

    /**
     * Copies the six references once. build() has already checked each one, so none is null here
     * and the getters can call them without null checks.
     */
    private DaggerAnalyticDependenciesComponent(Builder builder) {
        this.domainProvider = builder.domainProvider;
        this.utilitiesComponent = builder.utilitiesComponent;
        this.androidComponent = builder.androidComponent;
        this.utilsProvider = builder.utilsProvider;
        this.coreComponentDependencies = builder.coreComponentDependencies;
        this.networkProvider = builder.networkProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each getter has the same shape: one call on a stored dependency, wrapped so a null answer
     * throws NullPointerException with the component-method message instead of reaching the
     * caller.
     */
    @Override
    public IpApiInteractor getIpApiInteractor() {
        return Preconditions.checkNotNull(domainProvider.getIpApiInteractor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HelpInteractor getHelpInteractor() {
        return Preconditions.checkNotNull(domainProvider.getHelpInteractor(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Prefs come from utilitiesComponent, as does getResourceResolver below.
     */
    @Override
    public IAnalyticPrefs getAnalyticPrefs() {
        return Preconditions.checkNotNull(utilitiesComponent.getAnalyticPrefs(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * androidComponent backs both this and getContext.
     */
    @Override
    public ConnectivityManager getConnectivityManager() {
        return Preconditions.checkNotNull(androidComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppInfoHelper getAppInfoHelper() {
        // utilsProvider backs this, getRxSchedulers and getMemoryManager.
        return Preconditions.checkNotNull(utilsProvider.getAppInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public IConfigProvider getConfigProvider() {
        // Only getter that reaches coreComponentDependencies.
        return Preconditions.checkNotNull(coreComponentDependencies.getConfigProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Context getContext() {
        return Preconditions.checkNotNull(androidComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxSchedulersAbs getRxSchedulers() {
        return Preconditions.checkNotNull(utilsProvider.getRxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Gson getGson() {
        // networkProvider backs this and getLogApiManager.
        return Preconditions.checkNotNull(networkProvider.getGson(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MemoryManager getMemoryManager() {
        return Preconditions.checkNotNull(utilsProvider.getMemoryManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LogApiManager getLogApiManager() {
        return Preconditions.checkNotNull(networkProvider.getLogApiManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public IResourceResolver getResourceResolver() {
        return Preconditions.checkNotNull(utilitiesComponent.getResourceResolver(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Collects the six dependencies before the component exists. Setters may be called in any
     * order. Calling one twice keeps the later value, since each setter just overwrites its field.
     */
    public static final class Builder {
        private IDomainProvider domainProvider;

        private IUtilitiesComponent utilitiesComponent;

        private IAndroidComponent androidComponent;

        private IUtilsProvider utilsProvider;

        private ICoreComponentDependencies coreComponentDependencies;

        private INetworkProvider networkProvider;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull rejects a null argument at once with NullPointerException, so
         * a missing dependency is caught here rather than surfacing later from build() as an unset
         * field.
         */
        public Builder setDomainProvider(IDomainProvider iDomainProvider) {
            this.domainProvider = Preconditions.checkNotNull(iDomainProvider);
            return this;
        }

        public Builder setUtilitiesComponent(IUtilitiesComponent iUtilitiesComponent) {
            this.utilitiesComponent = Preconditions.checkNotNull(iUtilitiesComponent);
            return this;
        }

        public Builder setAndroidComponent(IAndroidComponent iAndroidComponent) {
            this.androidComponent = Preconditions.checkNotNull(iAndroidComponent);
            return this;
        }

        public Builder setUtilsProvider(IUtilsProvider iUtilsProvider) {
            this.utilsProvider = Preconditions.checkNotNull(iUtilsProvider);
            return this;
        }

        public Builder setCoreComponentDependencies(ICoreComponentDependencies iCoreComponentDependencies) {
            this.coreComponentDependencies = Preconditions.checkNotNull(iCoreComponentDependencies);
            return this;
        }

        public Builder setNetworkProvider(INetworkProvider iNetworkProvider) {
            this.networkProvider = Preconditions.checkNotNull(iNetworkProvider);
            return this;
        }

        /**
         * Checks the fields in a fixed order and throws IllegalStateException for the first one
         * still null, naming that interface's canonical name. For example, if both networkProvider
         * and domainProvider are unset, the message names INetworkProvider, because it is tested
         * first.
         */
        public AnalyticDependenciesComponent build() {
            if (androidComponent == null) {
                throw new IllegalStateException(IAndroidComponent.class.getCanonicalName() + " must be set");
            } else if (utilitiesComponent == null) {
                throw new IllegalStateException(IUtilitiesComponent.class.getCanonicalName() + " must be set");
            } else if (utilsProvider == null) {
                throw new IllegalStateException(IUtilsProvider.class.getCanonicalName() + " must be set");
            } else if (coreComponentDependencies == null) {
                throw new IllegalStateException(ICoreComponentDependencies.class.getCanonicalName() + " must be set");
            } else if (networkProvider == null) {
                throw new IllegalStateException(INetworkProvider.class.getCanonicalName() + " must be set");
            } else if (domainProvider == null) {
                throw new IllegalStateException(IDomainProvider.class.getCanonicalName() + " must be set");
            } else {
                // Reached only when all six fields are set. The component copies them, so later
                // setter calls on this Builder do not change a component already built.
                return new DaggerAnalyticDependenciesComponent(this);
            }
        }
    }
}
