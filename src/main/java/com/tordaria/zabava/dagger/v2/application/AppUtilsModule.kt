package com.tordaria.zabava.dagger.v2.application

import dagger.Module

/**
 * Module of UtilsDependenciesComponent; it adds no bindings: all three come from its dependency.
 */
@Module
abstract class AppUtilsModule
