package com.tordaria.zabava.dagger.v2.application

import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies

/**
 * What UtilsDependenciesComponent reads: the context and package info of the Android component
 * and the config provider of the core dependencies.
 */
interface ApiDependenciesComponent : IAndroidComponent, ICoreComponentDependencies
