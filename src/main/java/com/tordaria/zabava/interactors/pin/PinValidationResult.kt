/*
 * The no-argument constructor yields a result that reports the pin as not validated.
 */
package com.tordaria.zabava.interactors.pin

data class PinValidationResult(val wasPinValidated: Boolean, val pinCode: String) {
    constructor() : this(false, "")
}
