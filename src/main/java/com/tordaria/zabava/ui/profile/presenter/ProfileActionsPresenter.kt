package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.profile.view.ProfileActionsView
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.PinCodeHelper
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Presenter of actions that can be performed with profile:
 *  - editing
 *  - switching
 */
class ProfileActionsPresenter(
        val rxSchedulers: RxSchedulersAbs,
        internal val errorMessageResolver: ErrorMessageResolver,
        var pinCodeHelper: PinCodeHelper,
        internal val resourceResolver: IResourceResolver
) : BaseMvpPresenter<ProfileActionsView>()
