/*
 * Sealed base for the bitrate choices, so a when over them is exhaustive.
 */
package com.tordaria.zabava.ui.common.glue

import com.quadenex.viewrightplayer2.services.Bitrate

sealed class TvBitrate(name: String) : Bitrate(name)
