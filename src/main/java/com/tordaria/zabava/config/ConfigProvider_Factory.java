/*
 * Dagger Factory with one shared instance returned by create; each get call builds a new
 * ConfigProvider, so nothing is cached here.
 */
package com.tordaria.zabava.config;

import dagger.internal.Factory;

public final class ConfigProvider_Factory implements Factory<ConfigProvider> {
    private static final ConfigProvider_Factory INSTANCE;

    static {
        INSTANCE = new ConfigProvider_Factory();
    }

    public static ConfigProvider_Factory create() {
        return INSTANCE;
    }

    @Override
    public final ConfigProvider get() {
        return new ConfigProvider();
    }
}
