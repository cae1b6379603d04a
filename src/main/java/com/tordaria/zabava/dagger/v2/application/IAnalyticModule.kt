package com.tordaria.zabava.dagger.v2.application

import dagger.Module

/**
 * Listed in UtilitiesComponent; UtilitiesModule holds all its bindings, so this one adds none.
 */
@Module
abstract class IAnalyticModule
