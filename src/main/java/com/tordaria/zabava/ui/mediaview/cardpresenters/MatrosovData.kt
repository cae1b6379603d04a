/*
 * Keeps a channel list with a mutable current index and per-channel progress length;
 * currentChannel is null when the index falls outside the list.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import java.io.Serializable

import ru.rt.video.app.networkdata.data.Channel

data class MatrosovData (
  val items: List<Channel>
): Serializable {

  var currentIndex: Int = 0
  var progressMax: Int = 60

  val currentChannel: Channel?
    get() = items.getOrNull(currentIndex)
}
