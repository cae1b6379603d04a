package com.tordaria.zabava.dagger.application

import com.tordaria.zabava.TvApplication
import com.tordaria.zabava.dagger.activity.ActivityComponent
import com.tordaria.zabava.dagger.activity.ActivityModule
import com.tordaria.zabava.dagger.v2.CoreAppComponent
import com.tordaria.zabava.system.search.ExternalSearchProvider
import dagger.Component

/**
 * Whoever builds this component must pass an AppComponentDependencies instance.
 */
@Component(
    modules = [
        TvUtilsModule::class,
        TvAppModule::class
    ],
    dependencies = [AppComponentDependencies::class]
)
interface TvAppComponent : CoreAppComponent {

    fun createActivityComponent(module: ActivityModule): ActivityComponent

    fun injectSearchProvider(provider: ExternalSearchProvider)

    /**
     * Fills injectable members of an existing application object; it never constructs one.
     */
    fun injectApplication(app: TvApplication)

}
