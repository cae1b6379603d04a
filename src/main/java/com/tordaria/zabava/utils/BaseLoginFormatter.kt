/*
 * A TextWatcher for a login field that switches to a "+7" phone mask when the typed characters
 * match the phone pattern. beforeTextChanged records the old text and, once a mask is shown, the
 * removed span. onTextChanged either stores the raw text or splices the edit into rawText and sets
 * phoneMode or restorePending. afterTextChanged then writes the masked or restored text through
 * currentText and currentCursorPosition. The base setter of currentCursorPosition discards its
 * value, so the cursor only moves in subclasses that override it.
 */
package com.tordaria.zabava.utils

import android.text.Editable
import android.text.TextWatcher
import ru.rt.video.app.utils.RegExUtils
import timber.log.Timber
import kotlin.math.abs

open class BaseLoginFormatter(private val textChangedCallback: (String) -> Unit) : TextWatcher {
	var changeStart: Int = 0
	var cursorPosition: Int = 0
	var formattedText: String = ""
	private val loggingEnabled: Boolean = false
	var phoneMode: Boolean = false
	var previousText: String = ""
	var rawText: String = ""
	var removedText: String = ""
	var restorePending: Boolean = false
	var textBeforeChange: String = ""
	var addedText: String = ""
	private var lastText: String = ""
	open var currentText: String
		get() = lastText
		set(value) {
			lastText = value
		}

	open var currentCursorPosition: Int = 0
		set(value) {}

	/**
	 * Keeps letters, digits and '@' only, e.g. "+7 (912) a@b" becomes "7912a@b".
	 */
	private fun filterInput(input: String): String {
		return buildString {
			for (c in input) {
				if (c.isLetterOrDigit() || c == '@') {
					append(c)
				}
			}
		}
	}

	/**
	 * Turns the edit position into a digit index and replaces the removed digits in rawText with
	 * addedText. An edit at the end counts as position 11. For "+7 912" edited at index 3, the
	 * digits at indices 1 and 3 give position 1.
	 */
	private fun updateFormatting() {
		val currentRawPosition = if (changeStart == textBeforeChange.length) {
			11
		} else {
			var digitCount = -1
			for (i in textBeforeChange.indices) {
				if (textBeforeChange[i].isDigit() && i <= changeStart) {
					digitCount++
				}
			}
			digitCount
		}
		if (currentRawPosition >= 0) {
			val removedDigits = removedText.count { it.isDigit() }
			val addedDigits = rawText.count { it.isDigit() }
			val startDigit = currentRawPosition + addedDigits - 11
			if (startDigit >= 0) {
				// When rawText has too few digits, the splice starts or ends at its end.
				var strippedRawTextStartIndex = rawText.indexOfDigit(startDigit)
				if (strippedRawTextStartIndex == -1) {
					strippedRawTextStartIndex = rawText.length
				}
				var strippedRawTextEndIndex = rawText.indexOfDigit(startDigit + removedDigits)
				if (strippedRawTextEndIndex == -1) {
					strippedRawTextEndIndex = rawText.length
				}
				rawText = rawText.replaceRange(strippedRawTextStartIndex, strippedRawTextEndIndex, addedText)
				cursorPosition = strippedRawTextStartIndex + addedText.length
			}
		}
	}

	override fun afterTextChanged(s: Editable) {
		val newText = s.toString()
		if (loggingEnabled) {
			Timber.d("afterTextChanged, $newText")
		}
		// The pass after a non-phone edit only puts the unmasked rawText back.
		if (restorePending) {
			restorePending = false
			currentText = rawText
			currentCursorPosition = cursorPosition
			return
		}
		if (previousText != newText) {
			if (phoneMode && formattedText.isEmpty()) {
				// Format the last ten digits of the entered text with the phone mask
				val digits = filterInput(rawText)
				// Needs at least ten filtered characters, or substring throws.
				formattedText = PhoneFormatter.applyMask("+7${digits.substring(digits.length - 10)}", "+[0] [000] [000]-[00]-[00]")
				phoneMode = false
				val nDigits = currentCursorPosition.let { n ->
					if (n == newText.length) {
						newText.length
					} else {
						var digitCount = -1
						for (i in newText.indices) {
							if (newText[i].isDigit() && i <= n - 1) {
								digitCount++
							}
						}
						digitCount
					}
				}
				val startDigit = newText.count { it.isDigit() }
				// For "89121234567" with the cursor at the end, nDigits and startDigit are 11. The
				// lookup index 11 is past the last of the mask's 11 digits, so it gives -1, and
				// the cursor goes to the end.
				var currentRawCursorPosition = formattedText.indexOfDigit(11 - startDigit + nDigits) + 1
				if (currentRawCursorPosition == 0) {
					currentRawCursorPosition = formattedText.length
				}
				currentText = formattedText
				currentCursorPosition = currentRawCursorPosition
			}
		}
	}

	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
		previousText = s.toString()
		if (loggingEnabled) {
			Timber.d("beforeTextChanged, $previousText, $start, $count, $after")
		}
		if (formattedText.isNotEmpty()) {
			removedText = if (start + count > previousText.length) "" else previousText.substring(start, start + count)
			changeStart = start
			textBeforeChange = previousText
		}
	}

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		val newText = s.toString()
		lastText = newText
		if (loggingEnabled) {
			Timber.d("onTextChanged, $newText, $start, $before, $count")
		}
		// An empty field after deleting more than two characters clears the mask, so the next
		// input is taken as raw text.
		if (newText.isEmpty()) {
			val diff = start - before
			if (diff < 0) {
				if (abs(diff) > 2) {
					formattedText = ""
				}
			}
		}
		textChangedCallback(newText)

		val filteredText = filterInput(newText)
		if (formattedText.isEmpty()) {
			rawText = s.toString()
		} else {
			if (newText != formattedText) {
				// An empty addedText is used when count is zero or the span overruns the text.
				addedText = if (start + count > newText.length || start + count <= start) {
					""
				} else {
					newText.substring(start, start + count)
				}
				updateFormatting()
				formattedText = ""

				// formattedText was just cleared, so afterTextChanged either re-masks (phoneMode)
				// or restores rawText (restorePending).
				if (RegExUtils.phonePattern().matches(filterInput(rawText))) {
					phoneMode = true
					return
				} else {
					restorePending = true
					return
				}
			}
		}
		// On unmasked text, phoneMode follows whether the filtered characters match the phone
		// pattern.
		phoneMode = RegExUtils.phonePattern().matches(filteredText)
	}


	/**
	 * Gives the string index of the digit with the given zero-based number, or -1 if there are
	 * fewer digits, e.g. in "+7 912" digit 1 is at index 3.
	 */
	private fun String.indexOfDigit(index: Int): Int {
		var digitIndex = -1
		for (i in indices) {
			if (get(i).isDigit()) {
				digitIndex++
			}
			if (digitIndex == index) {
				return i
			}
		}
		return -1
	}
}
