/*
 * Hands out one shared, stateless factory whose get builds a new HlsPlaylistParser with no
 * arguments on every call.
 */
package com.tordaria.zabava.download;

import dagger.internal.Factory;

public final class HlsPlaylistParser_Factory implements Factory<HlsPlaylistParser> {
  private static final HlsPlaylistParser_Factory INSTANCE = new HlsPlaylistParser_Factory();

  public static HlsPlaylistParser_Factory create() {
    return INSTANCE;
  }

  @Override
  public HlsPlaylistParser get() {
    return new HlsPlaylistParser();
  }
}
