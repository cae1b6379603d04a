/*
 * Declares the base type for bitrate choices, each carrying a profile string.
 */
package com.quadenex.viewrightplayer2.services

abstract class Bitrate(val profile: String)
