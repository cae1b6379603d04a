// Stands in for ExoPlayer 2's DrmInitData, a field of HlsMediaPlaylist (always null here).
package com.google.android.exoplayer2.drm;

public final class DrmInitData {}
