/*
 * Orders Channel objects for sorting, either by channel number or with favorites ahead of the
 * rest, depending on the mode fixed at construction.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.rt.video.app.networkdata.data.Channel;

public final class ChannelsComparer implements Comparator {
  // 0 orders channels by number, any other value puts favorite channels first
  public final int type;

  public ChannelsComparer(int i) {
    this.type = i;
  }

  @Override // java.util.Comparator
  public final int compare(Object a, Object b) {
    switch (type) {
      case 0:
        return ComparisonsKt.compareValues(((Channel) a).getNumber(), ((Channel) b).getNumber());
      default:
        // Negating isFavorite makes a favorite compare as false, and false sorts before true. A
        // favorite against a non-favorite gives compareValues(false, true) = -1, so the favorite
        // comes first, while two favorites give 0.
        return ComparisonsKt.compareValues(!((Channel) a).isFavorite(), !((Channel) b).isFavorite());
    }
  }
}
