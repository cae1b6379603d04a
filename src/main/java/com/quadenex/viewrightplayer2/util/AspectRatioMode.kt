package com.quadenex.viewrightplayer2.util

/**
 * How PlayerView fits the video: 16:9 and 4:3 fix the width or the height, AUTO picks by the video's ratio.
 */
enum class AspectRatioMode {
    ASPECT_RATIO_16_9,
    ASPECT_RATIO_AUTO,
    ASPECT_RATIO_4_3
}
