/*
 * Declares what the first authorization step's screen must do on top of the base view: show a
 * title and account, show the keyboard, move to step two or registration confirmation, and show or
 * hide errors.
 */
package com.tordaria.zabava.ui.authorization.view

import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType

/**
 * Интерфейс вью первого шага авторизации.
 */
interface AuthorizationStepOneView : AuthorizationBaseView {
    /**
     * The view state builds all three error commands with this one tag.
     */
    companion object { const val ERROR_TAG = "ERROR_TAG" }

    fun setTitleAndDescription(title: String, description: String)

    fun setAccount(account: String)

    fun showKeyboard()

    fun showStepTwo(
        login: String,
        loginMode: LoginMode,
        loginType: LoginType
    )

    fun showRegisterConfirmation(login: String, loginType: LoginType)

    fun showError(message: String)

    fun showVerificationError(status: Int)

    fun hideError()
}
