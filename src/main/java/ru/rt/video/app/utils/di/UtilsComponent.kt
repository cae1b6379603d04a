/*
 * Dagger singleton component: UtilsModule plus IUtilsDependencies, exposed as IUtilsProvider.
 */
package ru.rt.video.app.utils.di

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [UtilsModule::class], dependencies = [IUtilsDependencies::class])
interface UtilsComponent : IUtilsProvider
