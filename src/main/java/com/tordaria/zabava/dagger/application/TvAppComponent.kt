/*
 * Declares the singleton application graph. It merges the bindings of three modules with seven
 * dependency interfaces, whose exposed methods supply everything else the graph needs. Each entry
 * point either opens a child graph for an activity or fills the injected fields of an object that
 * already exists, so that object must be created before the call.
 */
package com.tordaria.zabava.dagger.application

import com.tordaria.zabava.TvApplication
import com.tordaria.zabava.dagger.activity.ActivityComponent
import com.tordaria.zabava.dagger.activity.ActivityModule
import com.tordaria.zabava.dagger.v2.CoreAppComponent
import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies
import com.tordaria.zabava.dagger.v2.application.IAndroidComponent
import com.tordaria.zabava.dagger.v2.application.IUtilitiesComponent
import com.tordaria.zabava.dagger.v2.application.InteractorsModule
import com.tordaria.zabava.system.search.ExternalSearchProvider
import dagger.Component
import ru.rt.video.app.analytic.di.IAnalyticsProvider
import ru.rt.video.app.di.INetworkProvider
import ru.rt.video.app.domain.interactors.di.IDomainProvider
import ru.rt.video.app.utils.di.IUtilsProvider
import javax.inject.Singleton

/**
 * Built from the feature components that CoreApplication keeps in the injection manager.
 */
@Singleton
@Component(
    modules = [
        TvUtilsModule::class,
        TvAppModule::class,
        InteractorsModule::class
    ],
    dependencies = [
        IAndroidComponent::class,
        IUtilitiesComponent::class,
        ICoreComponentDependencies::class,
        INetworkProvider::class,
        IAnalyticsProvider::class,
        IDomainProvider::class,
        IUtilsProvider::class
    ]
)
/**
 * Extends the core component, so its exposed bindings are also part of this graph's contract.
 */
interface TvAppComponent : CoreAppComponent {

    /**
     * Each call builds a new activity child graph from the given module, and that child graph can
     * reach this component's singletons.
     */
    fun createActivityComponent(module: ActivityModule): ActivityComponent

    /**
     * These two are field injection only: the object is created elsewhere and passed in to have
     * its members filled.
     */
    fun injectSearchProvider(provider: ExternalSearchProvider)

    fun injectApplication(app: TvApplication)

}
