/*
 * Supplies the application-wide config provider to dependents: the builder's create() and build()
 * both return a new instance, and getConfigProvider() hands out the ConfigProvider held by that
 * instance.
 */
package com.tordaria.zabava.dagger.application;

import com.tordaria.zabava.config.ConfigProvider;
import com.tordaria.zabava.config.ConfigProvider_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.rt.video.app.utils.IConfigProvider;

public final class DaggerAppComponentDependencies implements AppComponentDependencies {
    /**
     * DoubleCheck memoizes the factory, so every getConfigProvider() call on one instance returns
     * the same ConfigProvider, while separate instances each hold their own cached one.
     */
    private Provider<ConfigProvider> configProvider = DoubleCheck.provider(ConfigProvider_Factory.create());

    public static final class Builder {
        private Builder() {
        }

        public static AppComponentDependencies create() {
            return new DaggerAppComponentDependencies();
        }

        public AppComponentDependencies build() {
            return new DaggerAppComponentDependencies();
        }
    }

    private DaggerAppComponentDependencies() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final IConfigProvider getConfigProvider() {
        return this.configProvider.get();
    }
}
