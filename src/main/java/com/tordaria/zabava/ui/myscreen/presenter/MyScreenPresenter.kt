package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.myscreen.view.MyScreenView
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.PinCodeHelper
import ru.rt.video.app.utils.IResourceResolver

/**
 * PaymentsCardClicked reads authorizationManager and pinCodeHelper, so both must stay visible at
 * least within the module.
 */
class MyScreenPresenter(
    val resourceResolver: IResourceResolver,
    internal val authorizationManager: AuthorizationManager,
    var pinCodeHelper: PinCodeHelper
) : BaseRxPresenter<MyScreenView>()
