package com.quadenex.viewrightplayer2.services

/**
 * No profile: playlist URIs go out without a "profile" query parameter.
 */
class DefaultBitrate : Bitrate("")
