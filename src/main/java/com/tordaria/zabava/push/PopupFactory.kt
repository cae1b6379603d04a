/*
 * Contract for showing a popup built from a notification intent.
 */
package com.tordaria.zabava.push

import android.content.Intent

interface PopupFactory {

    fun showPopup(intent: Intent)
}
