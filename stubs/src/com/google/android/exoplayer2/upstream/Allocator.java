// Stands in for ExoPlayer 2's Allocator, a type MediaSource.createPeriod names.
package com.google.android.exoplayer2.upstream;

public interface Allocator {}
