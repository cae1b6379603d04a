/*
 * TvBitrate subtype that passes the key "androidtv_max" to its base.
 */
package com.tordaria.zabava.ui.common.glue

class HIGH : TvBitrate("androidtv_max") {
}
