/*
 * Marker Throwable with no message or cause; it is told apart only by its type.
 */
package com.tordaria.zabava.billing

class MissingGoogleAccountException : Throwable()
