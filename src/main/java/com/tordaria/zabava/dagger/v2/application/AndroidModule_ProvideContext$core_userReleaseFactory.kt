/*
 * Dagger factory that supplies the Context returned by AndroidModule.provideContext. The
 * constructor is private, so create() is the only way to get a factory.
 */
package com.tordaria.zabava.dagger.v2.application

import android.content.Context

import dagger.internal.Factory
import dagger.internal.Preconditions

class `AndroidModule_ProvideContext$core_userReleaseFactory` private constructor(private val module: AndroidModule) : Factory<Context> {

    /**
     * A new wrapper around the application context, tagged "ru", is built on every get().
     */
    override fun get(): Context {
        // Each get() calls provideContext() again, so any reuse of the Context depends on that
        // method. A null result makes checkNotNull throw NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideContext(),
            "Cannot return null from a non-@Nullable @Provides method")
    }

    companion object {
        @JvmStatic
        fun create(module: AndroidModule): `AndroidModule_ProvideContext$core_userReleaseFactory` {
            return `AndroidModule_ProvideContext$core_userReleaseFactory`(module)
        }
    }
}
