// Stands in for ExoPlayer 2's audio AudioAttributes; the stand-in player reports DEFAULT.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
  public static final AudioAttributes DEFAULT = new AudioAttributes();

  private AudioAttributes() {}
}
