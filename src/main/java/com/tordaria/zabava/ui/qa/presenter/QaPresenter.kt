/*
 * Reads the stored discovery server name and the HTTP request body logging flag each time a view
 * attaches, and sends both to the view state so the QA screen shows the saved choices. The server
 * name is compared with three string resources, and any other value selects the custom server
 * option. The injected helpers are public because QaFragment's listeners use them through this
 * presenter.
 */
package com.tordaria.zabava.ui.qa.presenter

import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.qa.view.IQaView
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.getDiscoveryServerName
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver

class QaPresenter(
        val cacheManager: CacheManager,
        val corePreferences: CorePreferences,
        val resourceResolver: IResourceResolver,
        val configProvider: IConfigProvider
) : BaseMvpPresenter<IQaView>() {

    override fun attachView(view: IQaView?) {
        super.attachView(view)

        val discoveryServerName = getDiscoveryServerName(corePreferences, resourceResolver)
        // The match is exact string equality, so a stored URL that differs from the demo, preprod
        // or prod text in even one character selects useCustomServer.
        val selectedServerRadioButtonId = when (discoveryServerName) {
            resourceResolver.getText(R.string.discoveryServerName_demo) -> R.id.useDemoServer
            resourceResolver.getText(R.string.discoveryServerName_preprod) -> R.id.usePreprodServer
            resourceResolver.getText(R.string.discoveryServerName_prod) -> R.id.useProdServer
            else -> R.id.useCustomServer
        }
        val isLogHttpRequestBodyEnabled = corePreferences.logHttpRequestBody.value
        viewState.setSwitchersCheckedState(selectedServerRadioButtonId, isLogHttpRequestBodyEnabled)
    }
}
