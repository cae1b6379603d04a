/*
 * TvBitrate subtype passing key "androidtv_auto"; the player getter assigns it to each new player.
 */
package com.tordaria.zabava.ui.common.glue

class AUTO : TvBitrate("androidtv_auto") {
}
