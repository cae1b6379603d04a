// Stands in for ExoPlayer 2's DefaultBandwidthMeter: passed both as the bandwidth meter and as the transfer listener;
// the stand-in measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {}
