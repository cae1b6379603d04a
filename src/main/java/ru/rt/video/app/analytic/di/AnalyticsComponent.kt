/*
 * Dagger singleton graph built from the two analytics modules plus an IAnalyticsDependencies
 * instance. It exposes the provider getters and injects SpyEventsSendService.
 */
package ru.rt.video.app.analytic.di

import dagger.Component
import javax.inject.Singleton
import ru.rt.video.app.analytic.service.SpyEventsSendService

@Singleton
@Component(modules = [AnalyticsModule::class, AnalyticsApiModule::class], dependencies = [IAnalyticsDependencies::class])
interface AnalyticsComponent : IAnalyticsProvider {
    fun inject(service: SpyEventsSendService)
}
