/*
 * Dagger singleton component that merges the utilities, utils, analytics, preference and offline
 * database modules, exposing the bindings declared by IUtilitiesComponent.
 */
package com.tordaria.zabava.dagger.v2.application

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(
        UtilitiesModule::class,
        IUtilsModule::class,
        IAnalyticModule::class,
        IPreferenceModule::class,
        OfflineLoadingModule::class
))
interface UtilitiesComponent : IUtilitiesComponent
