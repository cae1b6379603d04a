/*
 * Presenter for the logout confirmation screen with no logic of its own: it holds the injected
 * collaborators as public properties, which the fragment and the success and error consumers read
 * directly. @InjectViewState makes Moxy give it a viewState, through which those consumers send
 * commands to the view.
 */
package com.tordaria.zabava.ui.logout.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.logout.view.LogoutConfirmationView
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import javax.inject.Inject

@InjectViewState
class LogoutConfirmationPresenter @Inject constructor(
    val loginInteractor: LoginInteractor,
    val rxSchedulersAbs: RxSchedulersAbs,
    val resolver: IResourceResolver,
    val errorMessageResolver: ErrorMessageResolver,
    val smartLockManager: SmartLockManager
) : BaseMvpPresenter<LogoutConfirmationView>()
