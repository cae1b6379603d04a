// Stands in for ExoPlayer 2's DrmSessionManager, a type the renderers are built with; the stand-in has no DRM.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {}
