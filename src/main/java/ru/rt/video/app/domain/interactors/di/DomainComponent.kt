package ru.rt.video.app.domain.interactors.di

import dagger.Component
import javax.inject.Singleton

/**
 * Предоставляет список интерактаров
 */
@Singleton
@Component(modules = [DomainModule::class], dependencies = [IDomainDependencies::class])
interface DomainComponent : IDomainProvider
