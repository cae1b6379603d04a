/*
 * Declares the config provider that a core component expects from whoever builds it.
 */
package com.tordaria.zabava.dagger.v2

import ru.rt.video.app.utils.IConfigProvider

interface ICoreComponentDependencies {
    val configProvider: IConfigProvider
}
