/*
 * Contract for the second authorization step screen: progress and error display, title and
 * description, password length limit, SMS resend result, registration result and an
 * instruction-sent message.
 */
package com.tordaria.zabava.ui.authorization.view

interface AuthorizationStepTwoView : AuthorizationBaseView {
    override fun showProgress()
    override fun hideProgress()
    fun showError(error: String)
    fun setTitleAndDescription(title: String, description: String)
    fun setPasswordMaxLength(length: Int)
    fun onResendSmsSuccess(duration: Int)
    fun onRegistrationSuccess()

    fun showInstructionWasSentMessage()

    companion object
}
