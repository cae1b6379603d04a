/*
 * Drives the second authorization step, where the user enters a password or SMS code for a login
 * name picked earlier. The view calls onViewCreated to label the field and cap its length,
 * requestSmsCode to get a code, and submitLogin to check the secret locally before logging in or
 * registering through LoginInteractor. Results reach the view as resolved error text, success
 * screens or an app restart when AuthorizationManager holds a pending action. Navigation goes to
 * the view as functions of Router, which the view runs against its own router.
 */
package com.tordaria.zabava.ui.authorization.presenter

import com.arellomobile.mvp.InjectViewState
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoView
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.Router
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.SendSmsAction
import ru.rt.video.app.networkdata.data.SendSmsResponse
import ru.rt.video.app.networkdata.data.SessionResponse
import ru.rt.video.app.networkdata.data.SessionState
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers

@InjectViewState
class AuthorizationStepTwoPresenter(
    val loginInteractor: LoginInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val errorMessageResolver: ErrorMessageResolver,
    val resourceResolver: IResourceResolver,
    val authorizationManager: AuthorizationManager,
    private val smartLockManager: SmartLockManager
) : BaseMvpPresenter<AuthorizationStepTwoView>() {

    // Blocks repeated login attempts while a login request is in flight
    private var loginEnabled = true

    /**
     * AUTHORIZE maps to SendSmsAction.AUTH and any other mode to REGISTER. On success the view
     * gets response.resendAfter to time when a new code may be asked for.
     */
    fun requestSmsCode(loginName: String, loginMode: LoginMode) {

        val disposable = loginInteractor.sendSmsCode(loginName, if (loginMode == LoginMode.AUTHORIZE) SendSmsAction.AUTH else SendSmsAction.REGISTER)
                .applySchedulers(rxSchedulersAbs).withProgress()
            .subscribe(Consumer { response: SendSmsResponse ->
                viewState.onResendSmsSuccess(response.resendAfter)
            }, Consumer { error: Throwable ->
                viewState.showError(errorMessageResolver.getErrorMessage(error))
            })
        disposable.disposeOnDestroy()
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns before any
     * request: empty secret, then email password length, then phone code validity, then the email
     * letter pattern in register mode.
     */
    fun submitLogin(loginMode: LoginMode, loginName: String, loginType: LoginType, password: String) {
        
        // Modes other than AUTHORIZE and REGISTER reach the empty else branch and nothing happens.
        when (loginMode) {
            LoginMode.AUTHORIZE -> {
                run {
                    // While loginEnabled is false the call does nothing. doOnSubscribe clears the
                    // flag and only the error consumer sets it back.
                    if (loginEnabled) {
                        if (LoginInteractor.isPasswordEmpty(password)) {
                            viewState.showError(resourceResolver.getText(R.string.login_wrong_login))
                            return
                        } else if (loginType === LoginType.EMAIL && !LoginInteractor.isValidPassword(password)) {
                            viewState.showError(resourceResolver.getText(R.string.login_password_incorrect_length))
                            return
                        } else if (loginType === LoginType.PHONE && !LoginInteractor.isValidCode(password)) {
                            viewState.showError(resourceResolver.getText(R.string.login_sms_code_incorrect_length))
                            return
                        } else if (loginMode === LoginMode.REGISTER
                            && loginType === LoginType.EMAIL && !LoginInteractor.matchesPasswordPattern(password)
                        ) {
                            viewState.showError(resourceResolver.getText(R.string.login_password_incorrect_letters))
                            return
                        }

                        // For an email login with a valid password, subscribing shows progress and
                        // clears loginEnabled, and doFinally hides progress on success, error or
                        // disposal.
                        val disposable = loginInteractor.login(loginName, password)
                            .applySchedulers(rxSchedulersAbs)
                            .doOnSubscribe(Consumer<Disposable> { viewState.showProgress(); loginEnabled = false })
                            .doFinally(Action { viewState.hideProgress() })
                            .subscribe(Consumer { response: SessionResponse ->
                                saveCredentials(loginName, loginType, password, response, smartLockManager)
                                // Branches are tried in order, so a RESTRICTED session hands
                                // loginName and password back to the view's login even when a
                                // pending action is set. Only then does a pending action other
                                // than NONE hide the keyboard and restart the app; otherwise the
                                // success screen shows.
                                when {
                                    response.sessionState === SessionState.RESTRICTED -> viewState.login(loginName, password)
                                    authorizationManager.pendingAction != AuthorizationManager.ActionAfterAuthorization.NONE -> {
                                        viewState.hideKeyboard()
                                        restartApp(authorizationManager, viewState)
                                    }
                                    else -> viewState.showSuccessScreen()
                                }
                            }, Consumer { e: Throwable ->
                                if (e is ApiException && e.isSessionExpired && loginType === LoginType.EMAIL) {
                                    // A session-expired ApiException on an email login removes the
                                    // account stored for loginName through smartLockManager before
                                    // the error is shown.
                                    smartLockManager.deleteAccount(loginName)
                                }
                                viewState.showError(errorMessageResolver.getErrorMessage(e))
                                // Re-enabling here lets the user try again after a failed request.
                                loginEnabled = true
                            })
                        disposable.disposeOnDestroy()
                    }
                    // run is inline, so this return leaves submitLogin itself, whether or not a
                    // request was started.
                    return
                }
            }

            // Registration has no loginEnabled guard and shows progress through withProgress
            // instead of explicit callbacks.
            LoginMode.REGISTER -> {
                run {
                    if (LoginInteractor.isPasswordEmpty(password)) {
                        viewState.showError(resourceResolver.getText(R.string.login_wrong_login))
                        return
                    } else if (loginType === LoginType.EMAIL && !LoginInteractor.isValidPassword(password)) {
                        viewState.showError(resourceResolver.getText(R.string.login_password_incorrect_length))
                        return
                    } else if (loginType === LoginType.PHONE && !LoginInteractor.isValidCode(password)) {
                        viewState.showError(resourceResolver.getText(R.string.login_sms_code_incorrect_length))
                        return
                    } else if (loginMode === LoginMode.REGISTER
                        && loginType === LoginType.EMAIL
                        && !LoginInteractor.matchesPasswordPattern(password)
                    ) {
                        viewState.showError(resourceResolver.getText(R.string.login_password_incorrect_letters))
                        return
                    }

                    // On success the credentials are saved and email users are also told that an
                    // instruction was sent. Then onRegistrationSuccess runs and the app restarts,
                    // whatever the pending action is.
                    val disposable = loginInteractor.registerAccount(loginName, password)
                            .applySchedulers(rxSchedulersAbs).withProgress()
                        .subscribe(Consumer { response: SessionResponse ->
                            saveCredentials(loginName, loginType, password, response, smartLockManager)
                            if (loginType === LoginType.EMAIL) {
                                viewState.showInstructionWasSentMessage()
                            }
                            viewState.onRegistrationSuccess()
                            restartApp(authorizationManager, viewState)
                        }, Consumer { error: Throwable ->
                            viewState.showError(errorMessageResolver.getErrorMessage(error))
                        })
                    disposable.disposeOnDestroy()
                }
            }

            else -> {
            }
        }
    }
    
    /**
     * Phone is checked first, so a phone in REGISTER mode still gets the verification-code title.
     * Only email registration asks for a new password.
     */
    fun onViewCreated(loginName: String, loginMode: LoginMode, loginType: LoginType) {
        // A phone signs in with an SMS code, an email with its password (a new one when registering).
        val title = when {
            loginType == LoginType.PHONE -> R.string.attach_phone_enter_verification_code
            loginMode == LoginMode.REGISTER -> R.string.change_password_enter_new_password
            else -> R.string.attach_phone_enter_password
        }
        // loginName is formatted into the description, so the user sees which phone or email the
        // code or password is for.
        val description = if (loginType == LoginType.PHONE) R.string.your_phone_is else R.string.your_email_is
        viewState.setTitleAndDescription(resourceResolver.getText(title), resourceResolver.getString(description, loginName))
        // Passwords are at most 50 characters long (LoginInteractor.isValidPassword); codes have no limit.
        viewState.setPasswordMaxLength(if (loginType == LoginType.EMAIL) 50 else -1)
    }

    /**
     * Cancelling finishes the whole activity rather than going back one step.
     */
    fun onCancelActionClicked() {
        viewState.navigate(CancelNavigation)
    }

    fun resetPassword(email: String) {
        // The email entered on this screen is passed along so the reset flow starts with it.
        viewState.navigate(ResetPasswordNavigation(email))
    }

    /**
     * Holds the email until the view applies it to a Router, which then opens account settings at
     * the first reset-password step.
     */
    class ResetPasswordNavigation(private val email: String) : (Router) -> Unit {
        override fun invoke(router: Router) {
            router.openAccountSettingsChange(StepInfo.ResetPasswordStepOne(email))
        }
    }

    
    /**
     * Holds no state, so one shared object serves every cancel.
     */
    object CancelNavigation : (Router) -> Unit {
        override fun invoke(router: Router) {
            router.finishActivity()
        }
    }
}
