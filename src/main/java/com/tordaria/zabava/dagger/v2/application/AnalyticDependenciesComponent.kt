package com.tordaria.zabava.dagger.v2.application

import ru.rt.video.app.analytic.di.IAnalyticsDependencies

/**
 *  Зависимости, необходимые для аналитики
 */
interface AnalyticDependenciesComponent : IAnalyticsDependencies
