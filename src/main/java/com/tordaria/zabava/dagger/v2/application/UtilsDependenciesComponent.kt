/*
 * Singleton component that exposes IUtilsDependencies, built from AppUtilsModule plus bindings
 * taken from ApiDependenciesComponent.
 */
package com.tordaria.zabava.dagger.v2.application

import dagger.Component
import javax.inject.Singleton
import ru.rt.video.app.utils.di.IUtilsDependencies

@Singleton
@Component(dependencies = [(ApiDependenciesComponent::class)], modules = [(AppUtilsModule::class)])
interface UtilsDependenciesComponent : IUtilsDependencies
