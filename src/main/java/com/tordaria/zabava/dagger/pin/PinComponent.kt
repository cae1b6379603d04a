package com.tordaria.zabava.dagger.pin

import com.tordaria.zabava.ui.pin.view.PinFragment
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeSelectVerificationFragment
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeVerificationFragment

/**
 * Страница ввода пинкода.
 *
 * Помошник pin кода предоставляется отдельно, через [com.tordaria.zabava.dagger.pin.PinCodeHelperModule]
 *
 *  @see [com.tordaria.zabava.ui.pin.view.PinFragment]
 *  @see [com.tordaria.zabava.utils.PinCodeHelper]
 *  @see [com.tordaria.zabava.dagger.pin.PinCodeHelperModule]
 */
interface PinComponent {
    /**
     * Внедрение в фрагмент pin кода
     *
     * @param fragment фрагмент pin кода
     */
    fun inject(fragment: PinFragment)

    /**
     * Внедрение кода во фрагмент проверки сброса пин кода
     *
     * @param fragment фрагмент проверки сброса пин кода
     */
    fun inject(fragment: ResetPinCodeVerificationFragment)

    /**
     * Внедрение кода во фрагмент выбора способа проверки сброса пин кода
     *
     * @param fragment фрагмент выбора способа проверки сброса пин кода
     */
    fun inject(fragment: ResetPinCodeSelectVerificationFragment)
}
