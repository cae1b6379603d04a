/*
 * The no-argument constructor yields a result that reports the pin as unchanged.
 */
package com.tordaria.zabava.interactors.pin

data class PinChangeResult(val wasPinChanged: Boolean, val pinCode: String) {
	constructor() : this(false, "")
}
