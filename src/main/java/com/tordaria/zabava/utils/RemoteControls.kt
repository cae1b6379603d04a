/*
 * Classifies remote-control key codes. Digits, D-pad keys and channel-switch keys form one known
 * set, and the channel up and down codes are replaced by '=' and '-' when isEmulator is true.
 */
package com.tordaria.zabava.utils

import android.view.KeyEvent.KEYCODE_0
import android.view.KeyEvent.KEYCODE_1
import android.view.KeyEvent.KEYCODE_2
import android.view.KeyEvent.KEYCODE_3
import android.view.KeyEvent.KEYCODE_4
import android.view.KeyEvent.KEYCODE_5
import android.view.KeyEvent.KEYCODE_6
import android.view.KeyEvent.KEYCODE_7
import android.view.KeyEvent.KEYCODE_8
import android.view.KeyEvent.KEYCODE_9
import android.view.KeyEvent.KEYCODE_CHANNEL_DOWN
import android.view.KeyEvent.KEYCODE_CHANNEL_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_EQUALS
import android.view.KeyEvent.KEYCODE_MEDIA_NEXT
import android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS
import android.view.KeyEvent.KEYCODE_MINUS
import android.view.KeyEvent.KEYCODE_PAGE_DOWN
import android.view.KeyEvent.KEYCODE_PAGE_UP

object RemoteControls {

    // Коды клавиш пульта

    val numberKeyCodes = arrayOf(KEYCODE_0, KEYCODE_1, KEYCODE_2, KEYCODE_3, KEYCODE_4,
            KEYCODE_5, KEYCODE_6, KEYCODE_7, KEYCODE_8, KEYCODE_9)

    private val dpadKeyCodes = arrayOf(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_UP, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_LEFT)

    /**
     * Page and media next/previous keys are grouped with the channel keys, so they also count as
     * channel switches.
     */
    private val channelKeyCodes = arrayOf(KEYCODE_CHANNEL_UP, KEYCODE_CHANNEL_DOWN, KEYCODE_PAGE_UP, KEYCODE_PAGE_DOWN, KEYCODE_MEDIA_NEXT, KEYCODE_MEDIA_PREVIOUS)

    /**
     * Concatenated once when the object is initialised; the order of the arrays affects only the
     * scan order, not the result.
     */
    private val allKeyCodes = numberKeyCodes + dpadKeyCodes + channelKeyCodes

    // На эмуляторе переключение каналов идёт клавишами '=' и '-'
    fun getChannelUpKeyCode(): Int {
        return when {
            isEmulator -> KEYCODE_EQUALS
            else -> KEYCODE_CHANNEL_UP
        }
    }

    fun getChannelDownKeyCode(): Int {
        return when {
            isEmulator -> KEYCODE_MINUS
            else -> KEYCODE_CHANNEL_DOWN
        }
    }

    /**
     * Linear scan over the 21 combined codes; it returns false for any key outside the three
     * groups.
     */
    fun isKnownKeyCode(keyCode: Int): Boolean {
        return allKeyCodes.contains(keyCode)
    }

    /**
     * Matches the channel keys and the page and media next/previous keys, but not the emulator's
     * '=' and '-' codes returned by the getters above.
     */
    fun isChannelKey(keyCode: Int): Boolean {
        return channelKeyCodes.contains(keyCode)
    }
}
