/*
 * TvBitrate subtype that passes the key "androidtv_min" to its base.
 */
package com.tordaria.zabava.ui.common.glue

class LOW : TvBitrate("androidtv_min") {
}
