package com.tordaria.zabava.dagger.v2.application

import ru.rt.video.app.di.INetworkDependencies

/**
 *  Зависимости, необходимые для работы с API
 */
interface NetworkDependenciesComponent : INetworkDependencies
