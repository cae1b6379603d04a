/*
 * Contract for opening the PIN entry and PIN change screens used by PinCodeHelper.
 */
package com.tordaria.zabava.utils

import android.os.Bundle

interface PinCodeNavigator {

    fun showPinCode(bundle: Bundle, selectedAge: Int, withAgeLimit: Boolean)

    fun showChangePinCode(bundle: Bundle, existedPin: String, selectedAge: Int)
}
