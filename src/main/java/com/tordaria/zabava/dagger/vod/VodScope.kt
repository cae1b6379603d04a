package com.tordaria.zabava.dagger.vod

import javax.inject.Scope

/**
 * Scope of the VOD player screen: bindings marked with it live as long as its VodComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VodScope
