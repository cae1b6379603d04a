/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

object CloseFragmentWithoutStepClosedCallback : () -> Unit {
    override fun invoke() { /*NOP*/ }
}
