/*
 * Implements Toaster over a private Android Context and declares no members of its own.
 */
package com.tordaria.zabava.utils

import android.content.Context

class ApplicationToaster(private val context: Context) : Toaster
