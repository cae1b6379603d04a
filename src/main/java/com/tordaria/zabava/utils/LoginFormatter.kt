package com.tordaria.zabava.utils

import android.text.TextWatcher
import android.widget.EditText

class LoginFormatter private constructor(private val editText: EditText, onTextChangedCallback: (String) -> Unit) :
    BaseLoginFormatter(onTextChangedCallback) {

    constructor(editText: EditText) : this(editText, {})

    init {
        editText.addTextChangedListener(this)
    }

    override fun getExpectedLength() =
        editText.selectionStart

    override fun setCursorPosition(index: Int) {
        editText.setSelection(index)
    }

    override fun setCurrentText(text: String) {
        editText.removeTextChangedListener(this)
        editText.text.clear()
        editText.append(text)
        editText.addTextChangedListener(this)
    }
}
