package com.tordaria.zabava.ui.tvcard.demo.view

/**
 * A step-closed callback that does nothing, for closing without its usual side effects.
 */
object CloseFragmentWithoutStepClosedCallback : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() { /*NOP*/ }
}
