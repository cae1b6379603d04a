/*
 * TvBitrate subtype that passes the key "androidtv_middle" to its base.
 */
package com.tordaria.zabava.ui.common.glue

class MIDDLE : TvBitrate("androidtv_middle") {
}
