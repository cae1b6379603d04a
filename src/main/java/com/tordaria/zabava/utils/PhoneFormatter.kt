/*
 * Phone-number helpers. One builds an inputmask text watcher that formats input while typing. One
 * applies a mask to a finished number. One makes a display form that hides all but the last four
 * digits.
 */
package com.tordaria.zabava.utils

import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString

object PhoneFormatter {

    fun createMaskWatcher(inputField: EditText, mask: String): TextWatcher {
        // The returned listener is not attached to inputField here; the caller must register it.
        return MaskedTextChangedListener(mask, inputField)
    }

    /**
     * Shows only the last four digits: "+79161234567" gives "+7 *** ***-45-67".
     */
    fun formatPhone(phone: String): String {
        // All non-digit characters are dropped. At least four digits must remain, or the substring
        // calls throw.
        val int = phone.filter { it.isDigit() }
        // The +7 prefix and the stars are fixed text; only the last two pairs of digits come from
        // the input.
        return "+7 *** ***-%s-%s".format(int.substring(int.length - 4, int.length - 2), int.substring(int.length - 2, int.length))
    }

    fun applyMask(phone: String, mask: String): String {
        return Mask(mask)
            .apply(CaretString(phone, phone.length), false)
            .formattedText.string
    }
}
