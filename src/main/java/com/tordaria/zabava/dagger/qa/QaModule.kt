/*
 * Creates the QA screen presenter from a cache manager, core preferences, a resource resolver and
 * a config provider, passing them unchanged. No state is kept, so every call builds a new
 * presenter.
 */
package com.tordaria.zabava.dagger.qa

import com.tordaria.zabava.ui.qa.presenter.QaPresenter
import com.tordaria.zabava.utils.CorePreferences
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver

object QaModule {

    @JvmStatic
    fun createQaPresenter(cacheManager: CacheManager,
                          corePreferences: CorePreferences,
                          resourceResolver: IResourceResolver,
                          configProvider: IConfigProvider): QaPresenter =
        QaPresenter(cacheManager, corePreferences, resourceResolver, configProvider)
}
