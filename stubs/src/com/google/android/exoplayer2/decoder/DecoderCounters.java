// Stands in for ExoPlayer 2's DecoderCounters, a type the player's getters name; the stand-in decodes nothing.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {}
