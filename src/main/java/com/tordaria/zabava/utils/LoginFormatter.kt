/*
 * Connects BaseLoginFormatter's text and cursor logic to an EditText. The instance registers
 * itself as the field's text watcher. Its cursor and text properties read from and write to the
 * widget directly.
 */
package com.tordaria.zabava.utils

import android.text.TextWatcher
import android.widget.EditText

class LoginFormatter private constructor(private val editText: EditText, onTextChangedCallback: (String) -> Unit) :
    BaseLoginFormatter(onTextChangedCallback) {

    /**
     * Public entry point, using a callback that does nothing.
     */
    constructor(editText: EditText) : this(editText, {})

    init {
        editText.addTextChangedListener(this)
    }

    override var currentCursorPosition: Int
        get() = editText.selectionStart
        set(index) {
            editText.setSelection(index)
        }

    override var currentText: String
        get() = super.currentText
        set(text) {
            // The watcher is detached while the text is replaced. Without this, clearing and
            // appending would call back into this formatter and start another formatting pass.
            editText.removeTextChangedListener(this)
            editText.text.clear()
            editText.append(text)
            editText.addTextChangedListener(this)
        }
}
