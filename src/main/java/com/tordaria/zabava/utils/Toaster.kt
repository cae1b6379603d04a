package com.tordaria.zabava.utils

/**
 * Shows short messages to the user; ApplicationToaster is the one used.
 */
interface Toaster
