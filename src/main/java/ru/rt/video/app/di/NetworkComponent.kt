package ru.rt.video.app.di

import dagger.Component
import javax.inject.Singleton

/**
 * Provides what ApiModule builds (INetworkProvider)
 */
@Singleton
@Component(modules = [ApiModule::class], dependencies = [INetworkDependencies::class])
interface NetworkComponent : INetworkProvider
