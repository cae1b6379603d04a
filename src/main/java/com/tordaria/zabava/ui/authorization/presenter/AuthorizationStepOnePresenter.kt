/*
 * Drives the first login step: it checks a typed login, asks the server how that login may be
 * used, and sends the view to password entry, registration confirmation or a denial message. On
 * first attach it sets the title text from the pending post-authorization action. It then
 * subscribes to the smart lock manager's credential and completion streams and requests stored
 * credentials. A retrieved credential is checked like a typed login, and if its mode is AUTHORIZE
 * and it has a password, it is logged in at once. loginName, loginMode and loginType are filled
 * during a check and read by later callbacks, so login only runs after a successful check.
 */
package com.tordaria.zabava.ui.authorization.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.smartlock.CredentialData
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneView
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.ErrorMessageResolver
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.CheckLoginResponse
import ru.rt.video.app.networkdata.data.SessionState
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import timber.log.Timber

@InjectViewState
class AuthorizationStepOnePresenter(
        private val loginInteractor: LoginInteractor,
        private val rxSchedulersAbs: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver,
        private val resourceResolver: IResourceResolver,
        private val authorizationManager: AuthorizationManager,
        private val smartLockManager: SmartLockManager
) : BaseMvpPresenter<AuthorizationStepOneView>() {

    /**
     * Assigned in checkLogin before the request; reading it before any valid check throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginName: String
    /**
     * Set only when a check succeeds, so login's error handler sees the type of the last checked
     * login.
     */
    lateinit var loginType: LoginType
    lateinit var loginMode: LoginMode
    /**
     * Read by onRequestCompleted to decide whether to open the keyboard when no stored credential
     * was delivered.
     */
    var keyboardRequired = false

    /**
     * Success handler for logins typed by the user; it runs after loginMode and loginType have
     * been updated from the response.
     */
    private val afterCheckAccount: (CheckLoginResponse) -> Unit = {
        viewState.hideProgress()
        viewState.hideError()
        when (loginMode) {
            LoginMode.AUTHORIZE ->
                viewState.showStepTwo(loginName, loginMode, loginType)
            LoginMode.REGISTER ->
                viewState.showRegisterConfirmation(loginName, loginType)
            LoginMode.DENIED ->
                viewState.showError(resourceResolver.getText(R.string.authorization_denied_message))
        }
    }

    fun checkLogin(name: String) {
        checkLogin(name, afterCheckAccount)
    }

    private fun checkLogin(loginName: String, onSuccessCheck: (CheckLoginResponse) -> Unit) {
        // For an empty name, all on an empty string is true, so the wrong-phone-number error is
        // shown.
        if (loginName.isEmpty() || LoginInteractor.getLoginType(loginName) == LoginType.INVALID) {
            // A login made only of digits and phone symbols is reported as a wrong phone number
            val resource = if (!loginName.all { it in listOf('+', ' ', '-') || it.isDigit() }) {
                com.tordaria.zabava.R.string.wrong_email
            } else {
                com.tordaria.zabava.R.string.wrong_phone_number
            }
            viewState.showVerificationError(resource)
            return
        }

        // Stored before the request, so the success handlers see the name that was sent.
        this.loginName = loginName

        loginInteractor.checkLogin(loginName).applySchedulers(rxSchedulersAbs).withProgress()
                        .subscribe({
                            loginMode = it.loginMode
                            loginType = LoginInteractor.getLoginType(loginName)
                            onSuccessCheck(it)
                        }, {
                            Timber.d(it, "check login request error")
                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                        }).disposeOnDestroy()
    }

    private fun onCredentialRetrieved(data: CredentialData) {
        viewState.setAccount(data.id)

        // A custom handler replaces afterCheckAccount, so a stored credential never opens step
        // two; without a password, or in another mode, nothing more happens.
        checkLogin(data.id) {
            val password = data.password
            if (loginMode == LoginMode.AUTHORIZE && password != null) {
                login(data.id, password)
            }
        }
    }

    private fun login(login: String, password: String) {
        loginInteractor.login(login, password).applySchedulers(rxSchedulersAbs).withProgress()
                        .subscribe({ sessionResponse ->
                            saveCredentials(login, loginType, password, sessionResponse, smartLockManager)

                            // RESTRICTED sessions are handled first, even when a
                            // post-authorization action is pending.
                            when {
                                sessionResponse.sessionState == SessionState.RESTRICTED ->
                                    viewState.login(login, password)
                                authorizationManager.pendingAction != AuthorizationManager.ActionAfterAuthorization.NONE -> {
                                    viewState.hideKeyboard()
                                    restartApp(authorizationManager, viewState)
                                }
                                else ->
                                    viewState.showSuccessScreen()
                            }
                        }, {
                            // Only an expired session for an email login removes that account from
                            // smart lock; phone logins keep theirs.
                            if (it is ApiException && it.isSessionExpired && loginType == LoginType.EMAIL) {
                                smartLockManager.deleteAccount(login)
                            }

                            viewState.showError(errorMessageResolver.getErrorMessage(it))
                        }).disposeOnDestroy()
    }

    private fun onRequestCompleted(completed: Boolean) {
        // Example: completed=false with keyboardRequired=true opens the keyboard; completed=true
        // does nothing.
        if (!completed && keyboardRequired) {
            viewState.showKeyboard()
        }
    }

    fun onCancelActionClicked() {
        viewState.navigate(AuthorizationStepOnePresenterOnCancelAction)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A resId of -1 means no pending action, so the default step-one title and description are
        // used.
        viewState.setTitleAndDescription(
                if (authorizationManager.pendingAction.resId != -1) {
                    resourceResolver.getString(R.string.authorization_title, resourceResolver.getText(authorizationManager.pendingAction.resId))
                } else {
                    resourceResolver.getText(R.string.login_step_one_subtitle)
                },
                if (authorizationManager.pendingAction.resId != -1) {
                    resourceResolver.getText(R.string.authorization_title_description)
                } else {
                    resourceResolver.getText(R.string.login_step_one_description)
                }
        )

        // hide() exposes the subject only as an Observable, and subscribing before request() lets
        // its results reach these handlers.
        smartLockManager
                        .credentialSubject
                        .hide()
                        .subscribe({ onCredentialRetrieved(it) }, { Timber.e(it) }).disposeOnDestroy()

        smartLockManager
                        .successSubject
                        .hide()
                        .subscribe({ onRequestCompleted(it) }, { Timber.e(it) }).disposeOnDestroy()

        smartLockManager.request()
    }
}
