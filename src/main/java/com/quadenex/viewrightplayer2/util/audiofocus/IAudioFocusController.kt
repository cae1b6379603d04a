/*
 * Declares an empty interface, with no members, for other types to implement.
 */
package com.quadenex.viewrightplayer2.util.audiofocus

interface IAudioFocusController
