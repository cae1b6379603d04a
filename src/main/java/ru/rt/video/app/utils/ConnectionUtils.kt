/*
 * Only carries the Android Context passed in; it declares no behavior of its own.
 */
package ru.rt.video.app.utils

import android.content.Context

class ConnectionUtils(
        val context: Context
)
