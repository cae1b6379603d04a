package com.quadenex.viewrightplayer2.ui.views

/**
 * Thrown by PlayerView's TextureView members when the view was built with a SurfaceView.
 */
class InvalidSurfaceUsageException : RuntimeException("The surface type is not TextureView")
