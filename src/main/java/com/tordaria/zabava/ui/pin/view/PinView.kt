/*
 * Lists the calls a presenter makes on the PIN screen: errors, a reset request carrying both
 * entered PINs, validation results, PIN changes and, through the parent interface, progress.
 */
package com.tordaria.zabava.ui.pin.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView

interface PinView : MvpProgressView {

    fun showErrorWithArgs(errorCode: Int, vararg errorArgs: Any)

    fun showError(message: String)

    fun startResetPinCode(pin: String, repeatPin: String)

    fun onValidationError()

    fun onValidationSuccess()

    fun onPinChanged()

    companion object
}
