package com.tordaria.zabava.utils

import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString

object PhoneFormatter {

    fun createMaskWatcher(editText: EditText, mask: String): TextWatcher {
        return MaskedTextChangedListener(mask, editText)
    }

    fun formatPhone(phone: String): String {
        val int = phone.filter { it.isDigit() }
        return "".format(int.substring(int.length - 4, int.length - 2), int.substring(int.length - 2, int.length))
    }

    fun applyMask(phone: String, mask: String): String {
        return Mask(mask)
            .apply(CaretString(phone, phone.length), false)
            .formattedText.string
    }
}
